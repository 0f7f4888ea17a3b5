/*
 * Opens the icon picker for the app in the tapped row. Starting from the row's listener, it
 * reaches the adapter holder, the adapter's listener (which must be a ChangeIconDialog) and the
 * app at the holder's layout position. It then records that app on the dialog. Taps are ignored
 * while the dialog's pending flag is set. The picker view is created once per dialog and reused
 * afterwards.
 */
package app.ui;

import android.view.View;
import android.view.ViewPropertyAnimator;

import app.launcher.icon.ChangeIconDialog;
import app.launcher.icon.IconPickerDialog;
import app.adapter.AppListAdapter.AppListListener;
import app.adapter.AppListAdapter.AppViewHolder;
import app.adapter.AppListAdapter.AppViewHolder.HolderItemView;
import app.launcher.AppInfo2;

public final class PickPhotoClickListener implements View.OnClickListener {
    public final EditableAppView owner;

    public PickPhotoClickListener(EditableAppView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppViewHolder holder = ((HolderItemView) owner.listener).holder;
        AppListListener appListListener = holder.adapter.listener;
        // The app is looked up by the holder's current layout position in the adapter's apps list.
        AppInfo2 appInfo = holder.adapter.apps.get(holder.getLayoutPosition());

        ChangeIconDialog dialog = (ChangeIconDialog) appListListener;
        if ( dialog.pending ) {
            return;
        }

        dialog.item = appInfo;
        if ( dialog.picker == null ) {
            dialog.picker = new IconPickerDialog( dialog.getContext() );
            dialog.picker.setPickIconResult(dialog);
            dialog.picker.setAlpha( 0.0F );
        }
        // indexOfChild returns -1 when the picker is not attached. So taps while it is shown only
        // update item and neither add it twice nor restart the 300 ms fade from alpha 0.
        if ( dialog.container.indexOfChild( dialog.picker ) == -1 ) {
            dialog.container.addView( dialog.picker, -1, -1 );

            ViewPropertyAnimator anim = dialog.picker.animate().alpha(1.0F).setDuration(300L);
            anim.start();
        }
    }
}
