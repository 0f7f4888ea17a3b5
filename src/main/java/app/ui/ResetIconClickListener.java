/*
 * Resets the icon of the app in the tapped row. It walks from the row's listener to the adapter
 * holder, the adapter's ChangeIconDialog, and the app at the holder's layout position. It then
 * marks the dialog pending and starts an IconSaveTask with argument 1 on a new thread.
 */
package app.ui;

import android.view.View;
import android.widget.Toast;

import com.dortanix.launcheriphone.R;

import app.launcher.icon.ChangeIconDialog;
import app.launcher.icon.IconSaveTask;
import app.adapter.AppListAdapter.AppListListener;
import app.adapter.AppListAdapter.AppViewHolder;
import app.adapter.AppListAdapter.AppViewHolder.HolderItemView;
import app.launcher.AppInfo2;

public final class ResetIconClickListener implements View.OnClickListener {
    public final EditableAppView owner;

    public ResetIconClickListener(EditableAppView owner) {
        this.owner = owner;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppViewHolder holder = ((HolderItemView) owner.listener).holder;
        AppListListener appListListener = holder.adapter.listener;
        AppInfo2 appInfo = holder.adapter.apps.get(holder.getLayoutPosition());

        ChangeIconDialog dialog = (ChangeIconDialog) appListListener;
        if ( dialog.pending) {
            return;
        }

        dialog.item = appInfo;
        // The flag is set before the thread starts, so later taps on either button return early
        // while it stays set.
        dialog.pending = true;
        Thread t = new Thread( new IconSaveTask(dialog, 1) );
        t.start();

        // The toast shows right away, before the background task has finished.
        Toast.makeText(dialog.getContext(), R.string.complete, Toast.LENGTH_SHORT).show();
    }
}
