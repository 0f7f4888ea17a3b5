/*
 * Base page of a horizontal pager that moves itself with translationX instead of scrolling: 0 when
 * currentPage equals the pager's page, -pageWidth when it lies before it, +pageWidth when after.
 * setPageState places the page, onPageScrolled follows the finger and animateToPage settles it
 * with a path-interpolated animation. Page 1 stays put while the pager moves to page 0, and page
 * pageCount-2 while it moves to the last page. Most other methods are empty hooks for subclasses.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewPropertyAnimator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import android.view.animation.PathInterpolator;
import app.drag.SwipeTouchListener;
import app.drag.ViewStyle;
import app.launcher.ui.BaseItemView;

@SuppressLint("WrongConstant")
public class SwipePager extends RelativeLayout {

    public final static int FIRST_PAGE = 0;

    public SwipeTouchListener swipeListener;
    public boolean swipeEnabled;
    public int currentPage;
    public int pageCount;
    /**
     * Field initializers run after the superclass constructor, so getResources is available here.
     */
    public int pageWidth = getResources().getDisplayMetrics().widthPixels;
    public ViewStyle pageStatus;
    public int marginTop;
    public int targetPage;
    public boolean editMode;

    public SwipePager(Context context) {
        super(context);
    }

    public void animateToPage(int targetPage, int duration) {
        int trans;
        this.targetPage = targetPage;
        // A move from page 1 to 0, or from pageCount-2 to pageCount-1, only animates an existing
        // offset back to 0, with no minimum duration.
        if ((targetPage != 0 || currentPage != 1) && (currentPage != pageCount - 2 || targetPage != pageCount - 1)) {
            int duration2;
            // Durations below 100 ms are raised to 100.
            if (duration < 100) {
                duration2 = 100;
            } else {
                duration2 = duration;
            }
            ViewPropertyAnimator animate2 = animate();
            // Jumps of more than one page send the page fully off toward the side of travel unless
            // it is already off screen; this page 2 with target 5 animates to -pageWidth.
            if (Math.abs(currentPage - targetPage) > 1) {
                if (Math.abs(getTranslationX()) < ((float) (pageWidth - 1))) {
                    if (currentPage < targetPage) {
                        trans = -pageWidth;
                    } else {
                        trans = pageWidth;
                    }
                    animate2.translationX((float) trans);
                }
            } else if (currentPage == targetPage - 1) {
                animate2.translationX((float) (-pageWidth));
            } else if (currentPage == targetPage) {
                animate2.translationX(0.0f);
            } else if (currentPage == targetPage + 1) {
                animate2.translationX((float) pageWidth);
            }
            animate2.setDuration((long) duration2).setInterpolator(new PathInterpolator(0.35f, 0.525f, 0.45f, 0.875f)).start();
        } else if (getTranslationX() != 0.0f) {
            animate().translationX(0.0f).setDuration((long) duration).setInterpolator(new PathInterpolator(0.35f, 0.525f, 0.45f, 0.875f)).start();
        }
    }

    public int getMarTop() {
        return marginTop;
    }

    public void onAppBound(BaseItemView appInfo) {
    }

    public void onAppRemoved(String packageName) {
    }

    public void onAppUnbound(BaseItemView appInfo) {
    }

    /**
     * Both the page and a visible badge scale back to 1 on the same curve, the badge 100 ms
     * longer.
     */
    public void animateIn(ImageView badge) {
        animate().scaleX(1f).scaleY(1f).setDuration(550).setInterpolator(new PathInterpolator(0.0f, 0.025f, 0.14f, 0.985f)).start();
        if (badge.getVisibility() == 0) {
            badge.animate().scaleX(1f).scaleY(1f).setDuration(650).setInterpolator(new PathInterpolator(0.0f, 0.025f, 0.14f, 0.985f)).start();
        }
    }

    public void onHidden() {
    }

    public void onShown() {
    }

    public void refreshViews() {
    }

    public void reset() {
    }

    public void updateApp(String packageName, String appName) {
    }

    public void setPageState(int marginTop, int currentPage, int pageCount, int page) {
        int trans;
        this.marginTop = marginTop;
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        // With the pager on page 3, page 2 sits at -pageWidth, page 3 at 0 and page 4 at
        // +pageWidth.
        if (currentPage < page) {
            trans = -pageWidth;
        } else {
            if (currentPage <= page) {
                trans = 0;
            } else {
                trans = pageWidth;
            }
        }
        setTranslationX((float) trans);
    }

    public void onPageChanged(int page) {
    }

    public void onPageScrolled(float offsetPx, int nextPage) {
        float trans;
        // Page 1 stays still while the pager reaches page 0 or is dragged right on page 1; page
        // pageCount-2 mirrors this toward the last page.
        if (currentPage == 1) {
            if (nextPage == 0) {
                return;
            }
            if (nextPage == currentPage && offsetPx > 0.0f) {
                return;
            }
        } else if (currentPage == pageCount - 2) {
            if (nextPage == pageCount - 1) {
                return;
            }
            if (nextPage == currentPage && offsetPx < 0.0f) {
                return;
            }
        }
        // This page lies before the pager's page, so a rightward drag pulls it in from the left;
        // width 1080 and offset 300 give -780.
        if (currentPage == nextPage - 1) {
            if (offsetPx > 0.0f) {
                setTranslationX(offsetPx - ((float) pageWidth));
                return;
            }
            trans = -pageWidth;
        } else if (currentPage == nextPage) {
            // Dragging past the first or last page moves at a third of the finger's speed
            if (currentPage != FIRST_PAGE ? currentPage == pageCount - 1 && !(offsetPx >= 0.0f) : offsetPx > 0.0f) {
                // On page 0 an offset of 300 moves the page only 100.
                offsetPx /= 3.0f;
            }
            trans = offsetPx;
        } else if (currentPage != nextPage + 1) {
            return;
        } else {
            // This page lies after the pager's page, so a leftward drag pulls it in from the
            // right; width 1080 and offset -300 give 780.
            if (offsetPx < 0.0f) {
                setTranslationX(((float) pageWidth) + offsetPx);
                return;
            }
            trans = pageWidth;
        }
        setTranslationX(trans);
    }

    /**
     * Only the count changes; the translation is left as it is until the next scroll or
     * setPageState.
     */
    public void setAllPage(int pageCount) {
        this.pageCount = pageCount;
    }

    /** Edit mode on or off; pages with items pass it on to them. */
    public void setEditing(boolean editing) {
        editMode = editing;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void setOnSwipeTouchListener(SwipeTouchListener swipeListener) {
        this.swipeListener = swipeListener;
    }

    public void setStatus(ViewStyle pageStatus) {
        this.pageStatus = pageStatus;
    }
}
