/*
 * Fills the card from the item's WorldClockTheme with four equal rows, each a city label stretched
 * beside a TextClock running in that place's zone.
 */
package app.launcher.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextClock;
import android.widget.TextView;

import app.clock.TimeZoneInfo;
import app.widget.WorldClockTheme;
import item.WidgetView;

/** World clock card: one row per place of the theme, its city and the time there. */
public class WorldClockWidgetView extends WidgetView {
    public WorldClockWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        WorldClockTheme theme = (WorldClockTheme) getApps();
        int w = getResources().getDisplayMetrics().widthPixels;
        LinearLayout rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        // Sideways padding is 3% of the screen width and vertical 1%, with integer division: a
        // 1080 px screen gives 32 px and 10 px.
        rows.setPadding(w * 3 / 100, w / 100, w * 3 / 100, w / 100);
        // The four zones always come in this order, and each one's fields are read.
        for (TimeZoneInfo zone : new TimeZoneInfo[]{theme.firstZone, theme.secondZone, theme.thirdZone, theme.fourthZone}) {
            LinearLayout row = new LinearLayout(getContext());
            TextView city = text();
            city.setText(zone.city);
            // Zero width with weight 1 gives the city whatever width the clock leaves.
            row.addView(city, new LinearLayout.LayoutParams(0, -1, 1f));
            TextClock clock = new TextClock(getContext());
            clock.setTimeZone(zone.zoneId);
            clock.setFormat24Hour("HH:mm");
            // The TextClock uses one of these two formats, following the device's 24-hour setting.
            clock.setFormat12Hour("h:mm a");
            clock.setTextColor(Color.BLACK);
            clock.setGravity(Gravity.CENTER_VERTICAL);
            clock.setTextSize(0, w * 3.8f / 100);
            row.addView(clock, -2, -1);
            // Zero height with weight 1 splits the card's height evenly among the four rows.
            rows.addView(row, new LinearLayout.LayoutParams(-1, 0, 1f));
        }
        cardView.addView(rows, -1, -1);
    }
}
