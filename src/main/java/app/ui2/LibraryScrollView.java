/*
 * A ScrollView that stops vertical scrolling while a given view is shifted sideways.
 */
package app.ui2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LibraryScrollView extends ScrollView {
    public final View slidingView;

    public LibraryScrollView(Context context, View view) {
        super(context);
        this.slidingView = view;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return this.slidingView.getTranslationX() != 0.0f || super.canScrollVertically(direction);
    }

    @Override
    @SuppressLint( { "ClickableViewAccessibility"})
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // While the sliding view is off its resting x, this skips super, so the touch is reported
        // as consumed but nothing scrolls; canScrollVertically reports true in the same case.
        return this.slidingView.getTranslationX() != 0.0f || super.onTouchEvent(motionEvent);
    }
}
