package clock;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextClock;

import com.dortanix.launcheriphone.R;

import app.picker.WidgetBase;
import app.widget.ItemTimeTheme;

/** Sheet for the colour clock: the current time on the theme's colours, analog on the large size. */
public class ColorClockWidget extends WidgetBase {
    public ColorClockWidget(Context context) {
        super(context);
        setHeader(context.getString(R.string.color_clock), R.drawable.sel_add_widget_blue);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.color_clock}, new int[]{R.string.title_clock});
        ItemTimeTheme theme = new ItemTimeTheme(2, 2, context.getString(R.string.color_clock));
        theme.color1 = Color.parseColor("#ff9500");
        theme.colorText = Color.WHITE;
        widgetItem = theme;
        updateImages();
    }

    @Override
    public void updateImages() {
        ItemTimeTheme theme = (ItemTimeTheme) widgetItem;
        for (int i = 0; i < 3; i++) {
            // Cleared first, so repeated updates replace the clocks instead of stacking them.
            getPreview(i).removeAllViews();
            getPreview(i).setCardBackgroundColor(theme.color1);
            // Only the third, largest preview gets the analog face. -1, -1 is MATCH_PARENT in both
            // directions.
            getPreview(i).addView(clock(getContext(), theme, i == 2), -1, -1);
        }
    }

    /** The current time in the theme's colours: an analog face for the large size, else the digits. */
    public static View clock(Context context, ItemTimeTheme theme, boolean analog) {
        if (analog) {
            AnalogClockView face = new AnalogClockView(context);
            // The hands take the text colour and the face takes the background colour, matching
            // the digital clock.
            face.setColors(theme.colorText, theme.color1);
            return face;
        }
        TextClock clock = new TextClock(context);
        clock.setFormat24Hour("HH:mm");
        clock.setFormat12Hour("h:mm");
        clock.setTextColor(theme.colorText);
        clock.setGravity(Gravity.CENTER);
        // Unit 0 is pixels: 10% of the screen width, which is 108 px on a 1080 px screen.
        clock.setTextSize(0, context.getResources().getDisplayMetrics().widthPixels * 10 / 100f);
        return clock;
    }
}
