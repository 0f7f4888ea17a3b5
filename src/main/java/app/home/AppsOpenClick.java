/*
 * Handles a click by leaving the widget board's edit mode and then opening the app pager through
 * the board's touch helper, which must be an AppPagerPage or the cast throws.
 */
package app.home;

import android.view.View;

import app.drag.AppPager.AppPagerPage;

public final class AppsOpenClick implements View.OnClickListener {
    public final WidgetBoard screen;

    public AppsOpenClick(WidgetBoard homeScreen) {
        this.screen = homeScreen;
    }

    @Override
    public final void onClick(View view) {
        screen.exitEditMode();
        ((AppPagerPage) screen.touchHelper).openAppPager();
    }
}
