/*
 * Builds an alert panel of title, message and a Cancel and confirm button row with BaseDialog's
 * styling helpers; each button first closes the panel, then calls onDeclined or onConfirmed. close
 * dismisses the hosting Dialog when one is set, else detaches the view from its parent.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.custom.TextM;

import app.dialog.BaseDialog;
import callback.ConfirmCallback;

/**
 * iOS-style alert panel: title, message, then Cancel and the confirm button. A tap closes it and
 * answers through the callback. Inside app.dialog.ConfirmDialog it closes that dialog; placed in
 * a container of the launcher it removes itself.
 */
public class ConfirmDialog extends LinearLayout {
    /**
     * Both buttons call it without a null check.
     */
    public final ConfirmCallback callback;
    public Dialog dialog;

    public ConfirmDialog(Context context, String title, String message, String confirmText, ConfirmCallback callback) {
        super(context);
        this.callback = callback;
        BaseDialog.stylePanel(this);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Padding is a twentieth of the screen width; the title keeps a smaller bottom gap, width
        // / 80, so it sits close to the message.
        int padding = width / 20;
        TextM titleView = BaseDialog.createText(context, title, 1 / 24f, true);
        titleView.setPadding(padding, padding, padding, width / 80);
        addView(titleView, -1, -2);
        TextM messageView = BaseDialog.createText(context, message, 1 / 30f, false);
        messageView.setPadding(padding, 0, padding, padding);
        addView(messageView, -1, -2);

        TextM cancel = BaseDialog.createText(context, context.getString(R.string.cancel), 1 / 25f, false);
        cancel.setOnClickListener(v -> {
            // The panel is closed before the callback runs, so the callback finds it already
            // dismissed or detached.
            close();
            callback.onDeclined();
        });
        TextM confirm = BaseDialog.createText(context, confirmText, 1 / 25f, true);
        confirm.setOnClickListener(v -> {
            close();
            callback.onConfirmed();
        });
        BaseDialog.addButtons(this, cancel, confirm);
    }

    public void close() {
        // With no dialog set and no ViewGroup parent, close does nothing.
        if (dialog != null) {
            dialog.dismiss();
        } else if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
