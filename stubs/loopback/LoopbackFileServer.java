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
 * pack zips that FileDownloadService fetches), which can't be had: a small HTTP/1.0 server on
 * 127.0.0.1 serving "/animations.txt" (a JSON list) and "/<name>" zips. start() points the
 * "launcher.files.url" setting, read where the code builds those addresses, at it.
 */
public final class LoopbackFileServer {
    private static ServerSocket socket;
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();

    public static synchronized String start() throws IOException {
        if (socket == null) {
            socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            files.put("/animations.txt", "[{\"name\":\"cloud\"},{\"name\":\"thunderstorm\"}]".getBytes(StandardCharsets.UTF_8));
            files.put("/null", zip("cloud/frame_0.png", new byte[]{(byte) 0x89, 'P', 'N', 'G'}));
            Thread thread = new Thread(LoopbackFileServer::serve, "loopback-files");
            thread.setDaemon(true);
            thread.start();
        }
        String base = "http://127.0.0.1:" + socket.getLocalPort();
        System.setProperty("launcher.files.url", base);
        return base;
    }

    private static void serve() {
        while (!socket.isClosed()) {
            try (Socket client = socket.accept()) {
                InputStream in = client.getInputStream();
                StringBuilder line = new StringBuilder();
                for (int c; (c = in.read()) != -1 && c != '\n'; ) line.append((char) c);
                String[] parts = line.toString().trim().split(" ");
                byte[] body = parts.length > 1 ? files.get(parts[1]) : null;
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
