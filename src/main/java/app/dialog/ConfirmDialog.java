package app.dialog;

import android.content.Context;
import android.view.ViewGroup;

import callback.ConfirmCallback;

/**
 * Confirm dialog: the alert panel of dialog.ConfirmDialog, 72% of the screen width, in a window.
 */
public class ConfirmDialog extends BaseDialog {
    public ConfirmDialog(Context context, String title, String message, String confirmText, ConfirmCallback callback) {
        super(context);
        dialog.ConfirmDialog panel = new dialog.ConfirmDialog(context, title, message, confirmText, callback);
        // The panel is handed this window before it is shown.
        panel.dialog = this;
        // Width is 72% of the screen, truncated: 777 px of 1080; -2 lets the height wrap the
        // panel.
        setContentView(panel, new ViewGroup.LayoutParams(context.getResources().getDisplayMetrics().widthPixels * 72 / 100, -2));
    }
}
