/*
 * Fetches the current weather as JSON over HTTP on a new thread and stores temperature, weather
 * code, city and fetch time in shared preferences. It then runs onDone on the main thread. The
 * service address comes from a system property with a built-in default, and latitude and longitude
 * are appended exactly as given.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * Fetches the current weather for a place on a thread and stores it in the "sharedpreferences"
 * file (weather_temp, weather_code, weather_city, and time_weather, the time of the fetch).
 * The service address is the "launcher.weather.url" setting (this machine unless set).
 */
public class WeatherLoader {
    public static final String PREFS = "sharedpreferences";

    public static void load(Context context, String lat, String lon, String city, Runnable onDone) {
        Context app = context.getApplicationContext();
        // A main-looper Handler makes onDone run on the UI thread, and it runs whether the fetch
        // worked or not.
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String base = System.getProperty("launcher.weather.url", "http://127.0.0.1/weather");
                URL url = new URL(base + "?latitude=" + lat + "&longitude=" + lon + "&current_weather=true");
                StringBuilder text = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                    String line;
                    while ((line = reader.readLine()) != null) text.append(line);
                }
                JSONObject current = new JSONObject(text.toString()).getJSONObject("current_weather");
                // Any network or JSON failure jumps past apply, leaving the stored values
                // unchanged.
                SharedPreferences.Editor editor = app.getSharedPreferences(PREFS, 0).edit();
                // The temperature is rounded to a whole degree, so 21.6 becomes 22.
                editor.putInt("weather_temp", (int) Math.round(current.getDouble("temperature")));
                editor.putInt("weather_code", current.getInt("weathercode"));
                editor.putString("weather_city", city);
                editor.putLong("time_weather", System.currentTimeMillis());
                editor.apply();
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (onDone != null) main.post(onDone);
        }).start();
    }
}
