/*
 * Sets up the day counter entry of the widget picker: a 2x2 IconMessageTheme with a fixed font,
 * colours, caption and start time, plus three preview images drawn from it. The constructor fills
 * in the item before calling updateImages, which renders every preview from that item, so any
 * change to the item needs another updateImages call to show.
 */
package app.widgets.counter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.dortanix.launcheriphone.R;

import java.util.Calendar;

import app.picker.WidgetBase;

import app.widget.IconMessageTheme;

import app.render.DayCounterRenderer;

public class DayCounterWidget extends WidgetBase {
    public final ImageView topImage, smallImage, bottomImage;

    public DayCounterWidget(Context context) {
        super(context);
        setHeader(getResources().getString(R.string.day_counter), R.drawable.sel_add_widget_day_counter);
        icon.setImageResource(R.drawable.icon_app_launcher);
        setTitleAndContent(new int[]{R.string.day_counter}, new int[]{R.string.day_counter_content});
        widgetItem = new IconMessageTheme(2,2,context.getString(R.string.day_counter));
        ((IconMessageTheme) widgetItem).font = "SFProTextMedium.otf";
        ((IconMessageTheme) widgetItem).color1 = Color.parseColor("#067d68");
        ((IconMessageTheme) widgetItem).color2 = Color.WHITE;
        ((IconMessageTheme) widgetItem).color3 = Color.parseColor("#50d5b7");
        ((IconMessageTheme) widgetItem).colorText = Color.WHITE;
        ((IconMessageTheme) widgetItem).content = context.getString(R.string.day_counter);
        // The start time is day 30 of zero-based month index 9 one year before now, at 00:00.
        // Seconds and milliseconds keep the current time's values because this set call does not
        // touch them.
        Calendar calendar = Calendar.getInstance();
           calendar.set(calendar.get(Calendar.YEAR) - 1, 9, 30, 0, 0);
           ((IconMessageTheme) widgetItem).timeMillis = calendar.getTimeInMillis();
        topImage = new ImageView(context);
        topImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Each preview slot gets an image that fills it, since -1 is MATCH_PARENT.
        getPreview(0).addView(topImage, -1, -1);
        smallImage = new ImageView(context);
        smallImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getPreview(1).addView(smallImage, -1, -1);
        bottomImage = new ImageView(context);
        bottomImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        getPreview(2).addView(bottomImage, -1, -1);
        updateImages();
    }

    @Override
    public void updateImages() {
        // One bitmap drawn with size code 16 is shared by the top and bottom previews; the small
        // preview gets its own bitmap drawn with code 8.
        Bitmap bm = DayCounterRenderer.createBitmap(getContext(), 16, (IconMessageTheme) widgetItem);
        topImage.setImageBitmap(bm);
        bottomImage.setImageBitmap(bm);
        smallImage.setImageBitmap(DayCounterRenderer.createBitmap(getContext(), 8, (IconMessageTheme) widgetItem));
    }
}
