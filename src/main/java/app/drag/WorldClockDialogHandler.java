package app.drag;

/** Links the world-clock dialog back to its pager, whose edit state is restored when it closes. */
public class WorldClockDialogHandler {
    public final AppPager pager;

    /**
     * The pager is fixed here; nothing checks it for null.
     */
    public WorldClockDialogHandler(AppPager pager) {
        this.pager = pager;
    }
}
