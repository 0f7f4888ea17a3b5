/*
 * Builds the weather widget's sheet with a 2 by 2 widget item and fills its three previews from
 * the values WeatherLoader last stored.
 */
package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;

import com.dortanix.launcheriphone.R;

import app.picker.WidgetBase;
import widgetmodel.WeatherWidgetInfo;

/** Sheet for the weather widget: previews show the last fetched city and temperature. */
public class WeatherWidget extends WidgetBase {
    public WeatherWidget(Context context) {
        super(context);
        setHeader(context.getString(R.string.weather), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.weather}, new int[]{R.string.fetching_location});
        widgetItem = new WeatherWidgetInfo(2, 2, context.getString(R.string.weather));
        updateImages();
    }

    @Override
    public void updateImages() {
        SharedPreferences prefs = getContext().getSharedPreferences(WeatherLoader.PREFS, 0);
        // The city falls back to the unknown string, and the temperature shows "--" when none was
        // ever stored. For example, city Oslo with 5 gives Oslo on one line and 5° below it.
        String text = prefs.getString("weather_city", getContext().getString(R.string.unknown)) + "\n"
                + (prefs.contains("weather_temp") ? prefs.getInt("weather_temp", 0) + "°" : "--");
        // All three previews show the same text on the same blue background.
        for (int i = 0; i < 3; i++) showTextPreview(i, text, Color.parseColor("#3a8ddb"), Color.WHITE, 5f);
    }
}
