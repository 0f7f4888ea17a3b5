package app.drag;

/** Links an alarm dialog back to its pager, whose edit state is restored when it closes. */
public class AlarmDialogHandler {
    public final AppPager pager;

    /**
     * The pager is fixed here; nothing checks it for null.
     */
    public AlarmDialogHandler(AppPager pager) {
        this.pager = pager;
    }
}
