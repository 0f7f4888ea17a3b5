package dialogs;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.dortanix.launcheriphone.custom.TextM;

import app.dialog.BaseDialog;

/**
 * Spinner in a rounded box, shown while work runs in the background; the owner cancels it when
 * the work is done. showMessage adds a line of text under the spinner.
 */
public class LoadingDialog extends BaseDialog {
    public final TextM messageView;

    public LoadingDialog(Context context) {
        super(context);
        // Neither back nor an outside tap dismisses it, so the owner has to cancel it when the
        // work ends.
        setCancelable(false);
        int width = context.getResources().getDisplayMetrics().widthPixels;
        LinearLayout box = stylePanel(new LinearLayout(context));
        box.setGravity(Gravity.CENTER);
        int padding = width / 20;
        box.setPadding(padding, padding, padding, padding);
        box.addView(new ProgressBar(context), width / 8, width / 8);
        messageView = createText(context, null, 1 / 28f, false);
        messageView.setPadding(0, width / 40, 0, 0);
        // The message stays hidden until showMessage, so the plain box holds only the spinner.
        messageView.setVisibility(View.GONE);
        box.addView(messageView, -2, -2);
        setContentView(box);
    }

    public void showMessage(int resId) {
        messageView.setText(resId);
        messageView.setVisibility(View.VISIBLE);
        // This also shows the dialog, so a message can be its first appearance.
        show();
    }
}
