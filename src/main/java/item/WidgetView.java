package item;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import app.launcher.ui.FolderCardView;
import app.launcher.AppInfo;

/**
 * Widget card on the widget page and the home pages (FolderCardView's card, drag handles and
 * edit jiggle); content is the card that flips into the widget's editor.
 */
public class WidgetView extends FolderCardView {
    public android.view.View content;

    public WidgetView(Context context) {
        super(context);
    }

    @Override
    public void setApps(AppInfo appInfo) {
        super.setApps(appInfo);
        content = cardView;
        cardView.setCardBackgroundColor(Color.WHITE);
        bind();
    }

    /** Fills the card from the widget's data and the device; subclasses show their own data. */
    public void bind() {
        TextView text = text();
        text.setText(getApps().label);
        cardView.addView(text, -1, -1);
    }

    /** Readies the card for the flip into its editor: pivot at the centre, far camera. */
    public void prepareFlip() {
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
        setCameraDistance(getResources().getDisplayMetrics().widthPixels * 10f);
    }

    /** A centred text for the card, sized from the screen width. */
    public TextView text() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.BLACK);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(0, getResources().getDisplayMetrics().widthPixels * 3.8f / 100);
        return view;
    }
}
