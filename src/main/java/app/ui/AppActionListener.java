package app.ui;

/**
 * Row action callback: fired when a row's action, cancel or rename icon is tapped.
 */
public interface AppActionListener {
    /**
     * This takes no argument, so each listener must already know its row.
     */
    void onAction();
}
