package indicator;

import android.view.View;

import app.drag.AppPager;

/**
 * A tap on the page dots goes to the next app page, from the last one back to the first.
 */
public class PageIndicatorClickListener implements View.OnClickListener {
    public final AppPager pager;

    public PageIndicatorClickListener(AppPager pager) {
        this.pager = pager;
    }

    @Override
    public void onClick(View view) {
        // Page 0 is the widget page and the last one the App Library; app pages lie between.
        int next = pager.getPageShow() + 1;
        // With 5 pages (widget, three app pages, library), from page 3 next is 4, more than 3, so
        // back to page 1.
        pager.scrollToPage(next > pager.pages.size() - 2 ? 1 : next, 0);
    }
}
