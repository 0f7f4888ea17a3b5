/*
 * Builds the clock view once the card's app data is bound, and keeps it for getViewClock.
 */
package item;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextClock;

import clock.AnalogClockView;

/** Clock widget: the device time, as a clock face on the small size and digits otherwise. */
public class ClockWidgetView extends WidgetView {
    private View viewClock;

    public ClockWidgetView(Context context) {
        super(context);
    }

    @Override
    public void bind() {
        // Area 4 gets the analog face. Any other area gets a two-line TextClock, time over weekday
        // and date, in the device's 12- or 24-hour format.
        if (getApps().area() == 4) {
            viewClock = new AnalogClockView(getContext());
        } else {
            TextClock clock = new TextClock(getContext());
            clock.setFormat24Hour("HH:mm\nEEEE, d MMMM");
            clock.setFormat12Hour("h:mm\nEEEE, d MMMM");
            clock.setGravity(Gravity.CENTER);
            // Unit 0 is pixels: 7% of the screen width.
            clock.setTextSize(0, getResources().getDisplayMetrics().widthPixels * 7f / 100);
            viewClock = clock;
        }
        cardView.addView(viewClock, -1, -1);
    }

    public View getViewClock() {
        return viewClock;
    }
}
