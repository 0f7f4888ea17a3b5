package app.adapter;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.HomeActivity;

import java.util.ArrayList;
import java.util.Locale;

import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.ui.EditableAppView;

/**
 * One row per app. For the change-icon screen (an AppListListener) rows are EditableAppViews
 * whose pick and reset buttons reach the listener through their holder; for the App Library
 * search (a PageLibraryListener) rows are icon and label, and a tap opens the app.
 */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {
    public interface AppListListener {
    }

    public interface PageLibraryListener extends AppListListener {
    }

    /** Every app given; apps is the part the filter lets through. */
    public final ArrayList<AppInfo2> allApps;
    public final ArrayList<AppInfo2> apps;
    public final AppListListener listener;

    public AppListAdapter(ArrayList<AppInfo2> apps, AppListListener listener) {
        // allApps is the caller's list, and apps is a copy of it, so filtering never changes the
        // caller's list.
        this.allApps = apps;
        this.apps = new ArrayList<>(apps);
        this.listener = listener;
    }

    /** Keeps the apps whose label holds the query, ignoring case; "" shows all. */
    public void filter(String query) {
        apps.clear();
        // Locale.ROOT keeps case folding independent of the device language, for example the
        // Turkish dotted and dotless i.
        String q = query.toLowerCase(Locale.ROOT);
        for (AppInfo2 app : allApps) {
            // Apps with a null label appear only for the empty query.
            if (q.isEmpty() || (app.label != null && app.label.toLowerCase(Locale.ROOT).contains(q))) {
                apps.add(app);
            }
        }
        // The whole list may change, so item-level notifications cannot be used.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AppViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row;
        // The row kind depends on the listener and is the same for every row. PageLibraryListener
        // extends AppListListener, so it must be tested first.
        if (listener instanceof PageLibraryListener) {
            row = new LibraryRow(parent);
        } else {
            row = new EditableAppView(parent.getContext());
        }
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new AppViewHolder(this, row);
    }

    @Override
    public void onBindViewHolder(@NonNull AppViewHolder holder, int position) {
        AppInfo2 app = apps.get(position);
        if (holder.itemView instanceof EditableAppView) {
            ((EditableAppView) holder.itemView).setApp(app);
        } else {
            ((LibraryRow) holder.itemView).setApp(app);
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppViewHolder extends RecyclerView.ViewHolder {
        public final AppListAdapter adapter;

        public AppViewHolder(AppListAdapter adapter, View row) {
            super(row);
            this.adapter = adapter;
            // Only editable rows need the bridge to their holder; library rows handle their own
            // tap.
            if (row instanceof EditableAppView) {
                ((EditableAppView) row).setLayoutClick(new HolderItemView(this));
            }
        }

        /** Lets a row's buttons find their holder, hence the adapter, listener and app. */
        public static class HolderItemView implements EditableAppView.Listener {
            public final AppViewHolder holder;

            public HolderItemView(AppViewHolder holder) {
                this.holder = holder;
            }
        }
    }

    /** Icon and label of one app in the App Library search list. */
    static class LibraryRow extends LinearLayout {
        final ImageView iconView;
        final TextView labelView;
        /**
         * Set on each bind, so a tap opens whatever app the row was last bound to.
         */
        AppInfo2 app;

        LibraryRow(ViewGroup parent) {
            super(parent.getContext());
            int width = getResources().getDisplayMetrics().widthPixels;
            setGravity(Gravity.CENTER_VERTICAL);
            setPadding(width * 4 / 100, width / 100, width * 4 / 100, width / 100);
            iconView = new ImageView(getContext());
            addView(iconView, width / 10, width / 10);
            labelView = new TextView(getContext());
            labelView.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4f * width / 100);
            labelView.setTextColor(ThemeUtils.isLightTheme(getContext()) ? Color.BLACK : Color.WHITE);
            labelView.setPadding(width * 4 / 100, 0, 0, 0);
            addView(labelView, -1, -2);
            setOnClickListener(v -> ((HomeActivity) getContext()).workspace.openApp(app));
        }

        void setApp(AppInfo2 app) {
            this.app = app;
            labelView.setText(app.label);
            AppHelper.loadIcon(iconView, app, getResources().getDisplayMetrics().widthPixels / 10);
        }
    }
}
