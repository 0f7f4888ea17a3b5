package item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import app.launcher.ui.FolderCardView;
import app.launcher.AppInfo;
import app.render.DayCounterRenderer;
import app.widget.DayTheme;
import app.widget.IconMessageTheme;
import app.widget.ItemTimeTheme;
import app.widget.PhotoListTheme;
import clock.ColorClockWidget;
import app.widgets.calendar.CalendarWidget;

/**
 * Widget card on the widget page and the home pages (FolderCardView's card, drag handles and
 * edit jiggle); content is the card that flips into the widget's editor.
 */
public class WidgetView extends FolderCardView {
    public View content;

    public WidgetView(Context context) {
        super(context);
    }

    @Override
    public void setApps(AppInfo appInfo) {
        super.setApps(appInfo);
        // The card itself is what flips into the editor.
        content = cardView;
        // White unless bind sets another colour, as the colour clock does.
        cardView.setCardBackgroundColor(Color.WHITE);
        // Runs last, once the data and card are set; every setApps runs it again.
        bind();
    }

    /**
     * Fills the card from the widget's data and the device, as its sheet previews it: the day
     * counter's image, the colour clock, today's date and events, or the chosen photo; other types
     * show their name. Subclasses show their own data.
     */
    public void bind() {
        AppInfo data = getApps();
        View view;
        if (data instanceof IconMessageTheme) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Area 8 renders at size 8; any other area at 16.
            image.setImageBitmap(DayCounterRenderer.createBitmap(getContext(), data.area() == 8 ? 8 : 16, (IconMessageTheme) data));
            view = image;
        } else if (data instanceof ItemTimeTheme) {
            // The colour clock's card takes its first colour.
            cardView.setCardBackgroundColor(((ItemTimeTheme) data).color1);
            // Last argument true only for area 16.
            view = ColorClockWidget.clock(getContext(), (ItemTimeTheme) data, data.area() == 16);
        } else if (data instanceof PhotoListTheme) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // position must be a valid index into photos.
            Glide.with(getContext()).load(((PhotoListTheme) data).photos.get(((PhotoListTheme) data).position)).into(image);
            view = image;
        } else {
            TextView text = text();
            // A DayTheme shows today from CalendarWidget; every other type shows its label.
            text.setText(data instanceof DayTheme ? CalendarWidget.today(getContext()) : data.label);
            view = text;
        }
        cardView.addView(view, -1, -1);
    }

    /** Readies the card for the flip into its editor: pivot at the centre, far camera. */
    public void prepareFlip() {
        // The flip turns about the card's centre.
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        // A camera 10 screen widths away, 10800 px at 1080 px, keeps the near edge from looming
        // during the turn.
        setCameraDistance(getResources().getDisplayMetrics().widthPixels * 10f);
    }

    /** A centred text for the card, sized from the screen width. */
    public TextView text() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        // Unit 0 is pixels: 3.8% of the width, about 41 px at 1080 px.
        view.setTextSize(0, getResources().getDisplayMetrics().widthPixels * 3.8f / 100);
        return view;
    }
}
