package app.colorpicker;

import android.content.DialogInterface;

/**
 * Receives the chosen color when the dialog's positive button is clicked.
 */
public interface ColorSelectedListener {
	/**
	 * Called when clicking positive button.
	 *
	 * @param dialog     dialog where this listener was set
	 * @param color      currently selected color as single integer
	 * @param allColors  currently selected colors
	 */
	void onColorSelected(DialogInterface dialog, int color, Integer[] allColors);
}
