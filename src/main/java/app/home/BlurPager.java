/*
 * Extends the swipe pager with a blur overlay whose opacity follows how much of this page is on
 * screen. animateToPage fades the blur fully in when the target is the first or last page and out
 * otherwise. onPageScrolled derives the alpha from the current translation and switches the
 * overlay between VISIBLE (0) and GONE (8). setViewBlur must run before any animation or scroll,
 * since both use blurView without a null check.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;

import app.task.DispatchRunnable;
import app.ui2.BlurView;

@SuppressLint("WrongConstant")
public class BlurPager extends SwipePager {
    public static final int FIRST_PAGE_INDEX = 0;
    public BlurView blurView;
    public int screenWidth;

    public BlurPager(Context context) {
        super(context);
        // A no-op listener makes the view clickable without giving a click any action.
        setOnClickListener(NoopClickListener.INSTANCE);
        // Read once at construction, so the alpha math uses this width even if the display width
        // later changes.
        screenWidth = getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    public void animateToPage(int targetPage, int duration) {
        super.animateToPage(targetPage, duration);
        // The first and last pages keep the blur fully opaque, while every page between fades it
        // out.
        if (targetPage == FIRST_PAGE_INDEX || targetPage == pageCount - 1) {
            blurView.animate().setDuration(duration).alpha(1f).start();
        } else {
            blurView.animate().setDuration(duration).alpha(0f).withEndAction(new DispatchRunnable(this)).start();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The swipe listener sees every event before normal dispatch, and its result does not
        // affect what this method returns.
        if (swipeListener != null) {
            swipeListener.onTouch(this, ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onPageScrolled(float offsetPx, int nextPage) {
        super.onPageScrolled(offsetPx, nextPage);
        // Pages from 2 to pageCount-3 hide the blur at once; with pageCount 6 that is pages 2 and
        // 3.
        if (nextPage > 1 && nextPage < pageCount - 2) {
            if (blurView.getVisibility() == 0) {
                blurView.setVisibility(8);
            }
        }
        float trans = Math.abs(getTranslationX());
        // Alpha is only updated while the page is at least partly on screen.
        if (trans < screenWidth - 1) {
            // Settled on the same page, a rightward drag on page 0 or a leftward drag on any other
            // page leaves the blur as it is.
            if (currentPage == nextPage) {
                if (currentPage == 0) {
                    if (offsetPx > 0.0f) {
                        return;
                    }
                } else if (offsetPx < 0.0f) {
                    return;
                }
            }
            // Blur fades with the share of the page still on screen
            float alpha = (screenWidth - trans) / ((float) screenWidth);
            // Values within 0.05 of either end snap to 0 or 1; with width 1080 and translation 540
            // the alpha is (1080-540)/1080 = 0.5 and stays 0.5.
            if (alpha < 0.05f) {
                alpha = 0.0f;
            } else if (alpha > 0.95f) {
                alpha = 1f;
            }
            blurView.setAlpha(alpha);
            // A fully transparent overlay is set GONE, and it is shown again as soon as the alpha
            // rises above zero.
            if (alpha == 0.0f) {
                if (blurView.getVisibility() == 0) {
                    blurView.setVisibility(8);
                }
            } else if (blurView.getVisibility() == 8) {
                blurView.setVisibility(0);
            }
        }
    }

    public void setViewBlur(BlurView blurView) {
        this.blurView = blurView;
    }
}
