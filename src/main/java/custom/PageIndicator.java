package custom;

import android.content.Context;
import android.view.View;

import app.drag.AppPager;
import app.ui2.PageDotsView;

/**
 * Page dots above the dock. With edgePages the page count includes the widget page and the App
 * Library page, which get no dot; pages are numbered so that page 1 is the first dot.
 */
public class PageIndicator extends PageDotsView {
    public final boolean edgePages;
    public AppPager pager;

    public PageIndicator(Context context, boolean edgePages) {
        super(context);
        this.edgePages = edgePages;
    }

    public void setViewOrg(AppPager pager) {
        this.pager = pager;
    }

    public void setPageCount(int count) {
        // With edgePages, 5 pages give 3 dots. A count below 3 leaves no dots at all.
        int dotCount = edgePages ? count - 2 : count;
        // A dot is 2% of the screen width, with half a dot of space on each side.
        int size = screenWidth / 50;
        // Surplus dots go from the end, so the dots that remain keep their order.
        while (dots.size() > dotCount) {
            removeView(dots.remove(dots.size() - 1));
        }
        while (dots.size() < dotCount) {
            View dot = new View(getContext());
            dot.setBackgroundResource(defaultDotRes);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, size / 2, size / 2, size / 2);
            addView(dot, params);
            dots.add(dot);
        }
        // The pager is set later through setViewOrg, so until then no dot is marked.
        if (pager != null) {
            setPageShow(pager.pageIndex);
        }
    }
}
