/*
 * Returns a context carrying the theme overlay named by materialThemeOverlay in the given
 * attributes or default style, or the original context when none is set. A context that is already
 * a ThemeContextWrapper with that same id is also returned unchanged, which avoids a second wrap.
 * Otherwise it wraps the context and reapplies the view's android:theme, or else the app theme
 * attribute, with force on. Those values then override the same attributes already in the
 * wrapper's theme.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.dortanix.launcheriphone.R;

import app.wrapper.ThemeContextWrapper;

public class ThemeOverlayUtils {

	public static final int[] themeAttrs = {
		android.R.attr.theme, R.attr.theme
	};
	public static final int[] overlayAttrs = {
		R.attr.materialThemeOverlay
	};

	public static Context wrapWithThemeOverlay(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
		int themeOverlayId = a.getResourceId(0, 0);
		a.recycle();

		boolean wrapped = false;
		if (context instanceof ThemeContextWrapper) {
			ThemeContextWrapper contextThemeWrapper = (ThemeContextWrapper) context;
			if (contextThemeWrapper.themeResId == themeOverlayId) {
				wrapped = true;
			}
		}

		if (themeOverlayId != 0 && !wrapped) {
			Context contextWithOverlay = new ThemeContextWrapper(context, themeOverlayId);

			TypedArray ta = context.obtainStyledAttributes(attrs, themeAttrs);
			int themeResId = ta.getResourceId(0, 0);
			int appThemeResId = ta.getResourceId(1, 0);
			ta.recycle();


			// Use the most prioritized non-zero theme resource id

			int firstAvailableTheme = (themeResId != 0) ? themeResId : appThemeResId;
			if (firstAvailableTheme != 0) {
				contextWithOverlay.getTheme().applyStyle(firstAvailableTheme, true);
			}

			return contextWithOverlay;
		}
		return context;
	}
}
