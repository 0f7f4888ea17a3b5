package app.view;

/**
 * The dock's link to the pager (AppPager.PagerListenerImpl), through which dock items start
 * drags and open apps and folders.
 */
public interface PagerListener {
}
