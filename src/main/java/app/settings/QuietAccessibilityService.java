/*
 * Accessibility service whose event and interrupt callbacks do nothing, with DEFAULT_FLAGS fixed
 * at 0.
 */
package app.settings;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

public class QuietAccessibilityService extends AccessibilityService {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
