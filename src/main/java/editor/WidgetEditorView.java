/*
 * Overlay with a dim backdrop over the flipped widget editor; close plays the flip back: the
 * editor shrinks onto the widget's stored location and size while turning to -180° and fading, the
 * widget returns to its own translation unflipped, blur and backdrop fade, and after 400 ms the
 * editor and the overlay are removed.
 */
package editor;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.drag.AppPager;
import app.ui2.BlurView;
import item.WidgetView;

/**
 * Full-screen "edit widget" overlay: AppPager flips the widget into a square editor of side
 * editorSize; a tap outside (or back) flips it back and removes the overlay.
 */
public class WidgetEditorView extends RelativeLayout {
    public AppPager pager;
    public BlurView blurView;
    public WidgetEditorListener listener;
    public WidgetView widgetView;
    public WidgetEditor editor;
    /**
     * Read by close as the widget's position and width and height in pixels, the target of the
     * shrinking editor.
     */
    public final int[] location = new int[2];
    public final int[] size = new int[2];
    public final int editorSize;
    public final View background;

    public WidgetEditorView(Context context) {
        super(context);
        // The editor's side is 85% of the screen width, 918 px on a 1080 px screen.
        editorSize = getResources().getDisplayMetrics().widthPixels * 85 / 100;
        background = new View(context);
        background.setBackgroundColor(Color.parseColor("#55000000"));
        background.setAlpha(0f);
        background.setOnClickListener(v -> close());
        addView(background, -1, -1);
    }

    public void close() {
        // Editor and widget are captured before editor is cleared, so the end action removes the
        // editor that was shown.
        final WidgetEditor shown = editor;
        final WidgetView widget = widgetView;
        if (shown != null) {
            // Scaled about its centre, the editor then covers the widget: a 300 px widget at (100,
            // 500) with a 918 px editor gives scale 300 / 918 ≈ 0.33 and translation 100 - 309 =
            // -209, 500 - 309 = 191.
            shown.animate().translationX(location[0] - (editorSize - size[0]) / 2f)
                    .translationY(location[1] - (editorSize - size[1]) / 2f)
                    .scaleX((float) size[0] / editorSize).scaleY((float) size[1] / editorSize)
                    .rotationY(-180f).alpha(0f).setDuration(400L).start();
        }
        if (widget != null) {
            widget.animate().translationX(widget.getTranX()).translationY(widget.getTranY()).scaleX(1f).scaleY(1f).rotationY(0f).alpha(1f)
                    .setDuration(400L).start();
        }
        if (blurView != null) blurView.animate().alpha(0f).setDuration(400L).start();
        background.animate().alpha(0f).setDuration(400L).withEndAction(() -> {
            if (shown != null) removeView(shown);
            if (blurView != null) blurView.setVisibility(GONE);
            if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
        }).start();
        // With editor cleared, a second close skips the editor animation.
        editor = null;
    }
}
