package app.launcher.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.widget.TextView;

import com.dortanix.launcheriphone.R;

import item.WidgetView;
import weather.WeatherLoader;

/**
 * Weather widget card: the city and temperature weather.WeatherLoader saved last. reset() reads
 * them again, so the card follows each new fetch when its page is refreshed or hidden.
 */
public class WeatherWidgetView extends WidgetView {
    public TextView weatherText;

    public WeatherWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        cardView.setCardBackgroundColor(Color.parseColor("#3a8ddb"));
        // weatherText is created here, so reset() must run only after bind().
        weatherText = text();
        weatherText.setTextColor(Color.WHITE);
        // 5 percent of the screen width, for example 54 px on a 1080 px screen.
        weatherText.setTextSize(0, getResources().getDisplayMetrics().widthPixels * 5f / 100);
        cardView.addView(weatherText, -1, -1);
        reset();
    }

    @Override
    public void reset() {
        SharedPreferences prefs = getContext().getSharedPreferences(WeatherLoader.PREFS, 0);
        // Checking contains() shows "--" until a fetch saves a temperature, instead of passing off
        // the default 0 as a reading.
        weatherText.setText(prefs.getString("weather_city", getContext().getString(R.string.unknown)) + "\n"
                + (prefs.contains("weather_temp") ? prefs.getInt("weather_temp", 0) + "°" : "--"));
    }
}
