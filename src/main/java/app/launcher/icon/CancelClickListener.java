/*
 * Cancel-button handler: it casts the picker's pickIconListener to ChangeIconDialog and calls
 * hide(), so the cast throws if a listener of any other type was set.
 */
package app.launcher.icon;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final IconPickerDialog picker;

    public CancelClickListener(IconPickerDialog iconPickerDialog) {
        this.picker = iconPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        ((ChangeIconDialog) this.picker.pickIconListener).hide();
    }
}
