package app.launcher.icon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Closes the picker and asks for an image; MainActivity crops the result (request code 3) into the
 * new icon of the dialog's item.
 */
public final class GalleryClickListener implements View.OnClickListener {
    public final IconPickerDialog picker;

    public GalleryClickListener(IconPickerDialog iconPickerDialog) {
        this.picker = iconPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Holds only when the picker's listener is a ChangeIconDialog; any other listener throws
        // ClassCastException.
        ChangeIconDialog dialog = (ChangeIconDialog) this.picker.pickIconListener;
        dialog.hide();
        // The dialog's context must be an Activity for the result to come back to it.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        ((Activity) dialog.getContext()).startActivityForResult(Intent.createChooser(intent, null), 3);
    }
}
