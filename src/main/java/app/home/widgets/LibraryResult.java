package app.home.widgets;

/**
 * Callback from the App Library's views (library folder, search list) back to the pager:
 * onClose when the view is to be closed.
 */
public interface LibraryResult {
    /**
     * No arguments are passed, so the pager learns nothing about why the view closes.
     */
    void onClose();
}
