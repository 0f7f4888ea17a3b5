package weather;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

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
        String text = prefs.getString("weather_city", getContext().getString(R.string.unknown)) + "\n"
                + (prefs.contains("weather_temp") ? prefs.getInt("weather_temp", 0) + "°" : "--");
        int w = getResources().getDisplayMetrics().widthPixels;
        for (int i = 0; i < 3; i++) {
            getPreview(i).removeAllViews();
            getPreview(i).setCardBackgroundColor(Color.parseColor("#3a8ddb"));
            TextView view = new TextView(getContext());
            view.setText(text);
            view.setTextColor(Color.WHITE);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(0, w * 5 / 100f);
            getPreview(i).addView(view, -1, -1);
        }
    }
}
