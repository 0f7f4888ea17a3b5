package app.callback;

/**
 * The widget board's link to its pager (AppPager.AppPagerPage), used to open the app pages
 * from the board's search bar.
 */
public interface PageBinding {
}
