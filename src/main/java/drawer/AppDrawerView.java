/*
 * Lists the apps, each with a button that opens a text input filled with the app's current label;
 * the entered text becomes the app's customLabel, the row is redrawn, and a setting_change
 * broadcast carries the package, class and new label with notification id 1. The adapter reads the
 * apps field directly.
 */
package drawer;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;
import java.util.Collections;

import app.dialog.InputDialog;
import app.launcher.AppInfo2;
import app.launcher.icon.IconComparator;
import app.ui.AppActionListener;
import app.ui.RenamableAppView;
import app.ui.ListSection;

/**
 * The change-label screen of the settings app: every app with a rename button. A new name is
 * kept as the app's custom label and sent to the home screen as setting 1 of setting_change.
 */
public class AppDrawerView extends ListSection {
    /**
     * Null until setAllApp runs; the adapter then reports no rows.
     */
    public ArrayList<AppInfo2> apps;

    public AppDrawerView(Context context) {
        super(context, R.string.change_label);
        appList.setAdapter(new LabelAdapter());
    }

    /**
     * Only the first list passed in is sorted with IconComparator, and in place, so the caller's
     * list changes order too; later lists are shown in the order given.
     */
    public void setAllApp(ArrayList<AppInfo2> apps) {
        if (this.apps == null) {
            Collections.sort(apps, IconComparator.INSTANCE);
        }
        this.apps = apps;
        appList.getAdapter().notifyDataSetChanged();
    }

    public void rename(final AppInfo2 app) {
        // Starts from the custom label when it is non-null and non-empty, otherwise from the app's
        // own label.
        String label = app.customLabel == null || app.customLabel.isEmpty() ? app.label : app.customLabel;
        new InputDialog(getContext(), label, new InputDialog.Listener() {
            @Override
            public void onTextEntered(String text) {
                app.customLabel = text;
                // Only the renamed row is rebound, found by its position in apps.
                appList.getAdapter().notifyItemChanged(apps.indexOf(app));
                // The extras name the app by package and class and carry the new label under
                // data_show_app.
                Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
                intent.putExtra("data_id_notification", 1);
                intent.putExtra("data_pkg", app.packageName);
                intent.putExtra("data_class_name", app.className);
                intent.putExtra("data_show_app", text);
                getContext().sendBroadcast(intent);
            }
        }).show();
    }

    public class LabelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RenamableAppView view = new RenamableAppView(parent.getContext());
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            // ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AppInfo2 app = apps.get(position);
            RenamableAppView view = (RenamableAppView) holder.itemView;
            view.setApp(app);
            // The listener is replaced on each bind, so a recycled row renames the app now bound
            // to it, not one it showed before.
            view.setLayoutClick(new AppActionListener() {
                @Override
                public void onAction() {
                    rename(app);
                }
            });
        }

        @Override
        public int getItemCount() {
            return apps == null ? 0 : apps.size();
        }
    }
}
