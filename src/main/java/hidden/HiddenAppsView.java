/*
 * Lets the user hide or show every installed app from one list. setApps loads the saved hidden
 * entries and orders rows. HiddenAdapter binds each row and sends its tap to toggle, which flips
 * the entry, saves the whole list, redraws that row and broadcasts the change. rows and hidden are
 * shared by all three. setApps has to run before any bind or tap, because hidden is only loaded
 * there.
 */
package hidden;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.ui.AppActionListener;
import app.ui.AppItemView;
import app.ui.ListSection;

/**
 * The hidden-apps screen of the settings app: the hidden apps (remove button), then the recent
 * apps and the rest (add button). A change is saved under "hide_apps" and sent to the home screen
 * as setting 0 of setting_change.
 */
public class HiddenAppsView extends ListSection {
    /**
     * Display order. An app goes in at most once, because each pass skips apps that rows already
     * contains.
     */
    public final ArrayList<AppInfo2> rows = new ArrayList<>();
    public ArrayList<HiddenApp> hidden;

    public HiddenAppsView(Context context) {
        super(context, R.string.hidden_apps);
        appList.setAdapter(new HiddenAdapter());
    }

    /**
     * Example: apps A, B, C with B hidden and recentApps C gives rows B, C, A. A null saved list
     * counts as empty.
     */
    public void setApps(ArrayList<AppInfo2> apps, ArrayList<AppInfo2> recentApps) {
        hidden = ThemeUtils.getHiddenApps(getContext());
        if (hidden == null) {
            hidden = new ArrayList<>();
        }
        rows.clear();
        for (AppInfo2 app : apps) {
            if (indexOfHidden(app) != -1) {
                rows.add(app);
            }
        }
        for (AppInfo2 app : recentApps) {
            if (!rows.contains(app)) {
                rows.add(app);
            }
        }
        for (AppInfo2 app : apps) {
            if (!rows.contains(app)) {
                rows.add(app);
            }
        }
        appList.getAdapter().notifyDataSetChanged();
    }

    /**
     * An entry matches only when both its package and class name equal the app's; returns -1 when
     * none does.
     */
    public int indexOfHidden(AppInfo2 app) {
        for (int i = 0; i < hidden.size(); i++) {
            if (hidden.get(i).packageName.equals(app.packageName) && hidden.get(i).className.equals(app.className)) {
                return i;
            }
        }
        return -1;
    }

    /** Hides a shown app or shows a hidden one, saves the list and tells the home screen. */
    public void toggle(AppInfo2 app) {
        // The index found before the change sets the direction: -1 means the app was shown and now
        // gets hidden.
        int index = indexOfHidden(app);
        if (index == -1) {
            HiddenApp entry = new HiddenApp();
            entry.packageName = app.packageName;
            entry.className = app.className;
            hidden.add(entry);
        } else {
            hidden.remove(index);
        }
        ThemeUtils.setHiddenApps(getContext(), hidden);
        // Only this row rebinds, so its button flips; the app keeps its place until the next
        // setApps.
        appList.getAdapter().notifyItemChanged(rows.indexOf(app));
        Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
        intent.putExtra("data_id_notification", 0);
        intent.putExtra("data_pkg", app.packageName);
        intent.putExtra("data_class_name", app.className);
        // True when the app was hidden before this tap, so it is now shown.
        intent.putExtra("data_show_app", index != -1);
        getContext().sendBroadcast(intent);
    }

    public class HiddenAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            AppItemView view = new AppItemView(parent.getContext());
            // Full width, with the height wrapping the row.
            view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final AppInfo2 app = rows.get(position);
            AppItemView view = (AppItemView) holder.itemView;
            view.setApp(app);
            view.setImAction(indexOfHidden(app) == -1);
            view.setLayoutClick(new AppActionListener() {
                @Override
                public void onAction() {
                    toggle(app);
                }
            });
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
