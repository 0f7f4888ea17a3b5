package loopback;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stands in for the weather-animation servers (the list read by BackgroundTask case 10 and the
 * pack zips that FileDownloadService fetches) and the weather service (WeatherLoader), which can't
 * be had: a small HTTP/1.0 server on 127.0.0.1 serving "/animations.txt" (a JSON list), "/<name>"
 * zips and "/weather", the current weather its caller gives with setWeather. start() points the
 * "launcher.files.url" and "launcher.weather.url" settings, read where the code builds those
 * addresses, at it.
 */
public final class LoopbackFileServer {
    private static ServerSocket socket;
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static synchronized String start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            files.put("/animations.txt", "[{\"name\":\"cloud\"},{\"name\":\"thunderstorm\"}]".getBytes(StandardCharsets.UTF_8));
            for (String name : new String[]{"cloud", "thunderstorm"}) {
                files.put("/" + name, zip("frame_0.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
            }
            ServerSocket server = socket;
            Thread thread = new Thread(() -> serve(server), "loopback-files");
            thread.setDaemon(true);
            thread.start();
        }
        String base = "http://127.0.0.1:" + socket.getLocalPort();
        System.setProperty("launcher.files.url", base);
        System.setProperty("launcher.weather.url", base + "/weather");
        return base;
    }

    public static synchronized void stop() throws IOException {
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

    /** What "/weather" answers from now on, in the form WeatherLoader reads (Celsius, WMO code). */
    public static void setWeather(double temperature, int code) {
        files.put("/weather", ("{\"current_weather\":{\"temperature\":" + temperature + ",\"weathercode\":" + code + "}}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private static void serve(ServerSocket server) {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                InputStream in = client.getInputStream();
                StringBuilder line = new StringBuilder();
                for (int c; (c = in.read()) != -1 && c != '\n'; ) line.append((char) c);
                String[] parts = line.toString().trim().split(" ");
                byte[] body = parts.length > 1 ? files.get(parts[1].split("\\?")[0]) : null;
                OutputStream out = client.getOutputStream();
                String head = body == null ? "HTTP/1.0 404 Not Found\r\nContent-Length: 0\r\n\r\n"
                        : "HTTP/1.0 200 OK\r\nContent-Length: " + body.length + "\r\n\r\n";
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                if (body != null) out.write(body);
                out.flush();
            } catch (IOException ignored) {
            }
        }
    }

    public static byte[] zip(String name, byte[] content) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry(name));
            zip.write(content);
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }
}
