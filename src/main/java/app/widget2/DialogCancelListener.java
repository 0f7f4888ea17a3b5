/*
 * Click listener that cancels the WidgetChooserDialog on any click, the same way a back press
 * cancels it.
 */
package app.widget2;

import android.view.View;

public final class DialogCancelListener implements View.OnClickListener {
    public final WidgetChooserDialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.cancel();
    }

    public DialogCancelListener(WidgetChooserDialog dialog) {
        this.dialog = dialog;
    }
}
