package app.wrapper;

import android.content.Context;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * A context with a theme overlay applied, which keeps the overlay's id readable so the same
 * overlay is not wrapped twice.
 */
public class ThemeContextWrapper extends ContextThemeWrapper {
    public final int themeResId;

    public ThemeContextWrapper(Context base, int themeResId) {
        super(base, themeResId);
        // Kept so callers can compare overlay ids before wrapping again.
        this.themeResId = themeResId;
    }
}
