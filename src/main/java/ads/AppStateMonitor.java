package ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Foreground state of the app as the ads SDK tracks it; DispatchRunnable's check reads and
 * clears it under lock and tells the listeners when the app went to the background.
 */
public class AppStateMonitor {
    /**
     * foreground, paused and listeners are meant to be read and changed only while holding this
     * lock.
     */
    public final Object lock = new Object();
    public boolean foreground = true;
    public boolean paused = false;
    public final List listeners = new ArrayList();
}
