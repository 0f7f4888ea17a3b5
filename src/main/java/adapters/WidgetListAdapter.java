/*
 * Turns a list of WidgetData into the widget sheet's rows. A null entry becomes a header that is
 * built once with the launcher's own widget entries, and every other entry becomes an app row with
 * an icon and a label. Header taps go through openBuiltIn to the workspace's widget picker panel,
 * which opens a settings view either directly or after a Dexter permission check. App-row taps
 * open WidgetChooserDialog or go straight to the picker's preview. Rows cast their view's context
 * to HomeActivity, so the list must live in that activity.
 */
package adapters;

import android.Manifest;
import android.content.Context;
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
import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import com.karumi.dexter.Dexter;

import app.icons.AppHelper;
import app.media.photo.PhotoPickerView;
import app.widget2.WidgetChooserDialog;
import app.widgets.counter.DayCounterWidget;
import widget.AppWidgetPanel;
import widget.LocationPermissionListener;
import widget.CalendarPermissionListener;
import widget.ContactsPermissionListener;
import app.picker.WidgetData;
import widgetlist.ItemListener;

/**
 * Rows of the "add widget" sheet, one per app with widget providers; a null entry is the
 * sheet's header, listing the launcher's own widgets. allItems is everything loaded, shownItems what the search lets through. A tap
 * on an app opens the preview of its only provider in the sheet, or the chooser of its providers.
 */
public class WidgetListAdapter extends RecyclerView.Adapter<WidgetListAdapter.Holder> {
    /**
     * The caller's list itself. shownItems starts as a copy of it, so later additions to allItems
     * only appear once shownItems changes too.
     */
    public final ArrayList<WidgetData> allItems;
    public final ArrayList<WidgetData> shownItems = new ArrayList<>();
    public final ItemListener itemListener;

    public WidgetListAdapter(ArrayList<WidgetData> widgetList, ItemListener itemListener) {
        this.allItems = widgetList;
        this.itemListener = itemListener;
        shownItems.addAll(widgetList);
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks the header (a null entry) and 1 an app; onCreateViewHolder builds each kind
        // differently.
        return shownItems.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // At 1080 px wide the row padding is 43 by 21, header entry text is 49.68 px, the title
        // 64.8 px, the app label 45.36 px and the app icon 108 square.
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(width * 4 / 100, width / 50, width * 4 / 100, width / 50);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView icon = new ImageView(parent.getContext());
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.BLACK);
        label.setPadding(width * 3 / 100, 0, 0, 0);
        // Header rows are filled completely here, because onBindViewHolder returns early for null;
        // their icon view is never added to the row.
        if (viewType == 0) {
            // The header offers the launcher's own widgets above the apps' ones.
            row.setOrientation(LinearLayout.VERTICAL);
            for (int name : BUILT_IN) {
                TextView entry = new TextView(parent.getContext());
                entry.setText(name);
                entry.setTextColor(Color.parseColor("#007aff"));
                entry.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.6f * width / 100);
                entry.setPadding(width * 3 / 100, width / 40, 0, width / 40);
                // The entry's own name resource selects the branch in openBuiltIn; the view's
                // context must be a HomeActivity.
                entry.setOnClickListener(v -> openBuiltIn(((HomeActivity) v.getContext()).workspace.widgetPickerView, name));
                row.addView(entry, -1, -2);
            }
            label.setText(R.string.title_system);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 6f * width / 100);
        } else {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.2f * width / 100);
            row.addView(icon, width / 10, width / 10);
        }
        // Added last, so in the vertical header the title sits below the entries, and in an app
        // row it sits right of the icon.
        row.addView(label, -1, -2);
        return new Holder(row, icon, label);
    }

    /** The launcher's own widgets: day counter, colour clock, weather, contacts, calendar and photo. */
    static final int[] BUILT_IN = {R.string.day_counter, R.string.color_clock, R.string.weather, R.string.phone, R.string.title_clock,
            R.string.photo};

    /** Opens a built-in widget's sheet; weather, contacts and calendar ask their permission first. */
    static void openBuiltIn(AppWidgetPanel panel, int name) {
        Context context = panel.getContext();
        if (name == R.string.day_counter) {
            panel.host.showSettings(new DayCounterWidget(context), panel.panelView, true);
        } else if (name == R.string.photo) {
            panel.host.showSettings(new PhotoPickerView(context), panel.panelView, true);
        } else if (name == R.string.weather) {
            // Both location permissions are requested together; the listener receives the panel
            // and the name.
            Dexter.withContext(context).withPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                    .withListener(new LocationPermissionListener(panel, name)).check();
        } else if (name == R.string.phone) {
            Dexter.withContext(context).withPermission(Manifest.permission.READ_CONTACTS)
                    .withListener(new ContactsPermissionListener(panel)).check();
        } else if (name == R.string.title_clock) {
            Dexter.withContext(context).withPermission(Manifest.permission.READ_CALENDAR)
                    .withListener(new CalendarPermissionListener(panel)).check();
        } else {
            // Of the BUILT_IN names, only color_clock reaches this branch, which adds its feature
            // with no sheet and no permission check.
            panel.addFeature(name);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WidgetData data = shownItems.get(position);
        if (data == null) {
            // Header content is fixed at creation, so there is nothing to bind.
            return;
        }
        holder.label.setText(data.appInfo.label);
        // Loaded at a tenth of the screen width, the size the app row's icon view was given.
        AppHelper.loadIcon(holder.icon, data.appInfo, holder.itemView.getResources().getDisplayMetrics().widthPixels / 10);
        // Set again on every bind so the lambda holds this row's current data, not that of an item
        // the holder showed before.
        holder.itemView.setOnClickListener(v -> {
            // An app with several widgets lets the user choose one first.
            if (data.providers.size() > 1) {
                // Two or more providers open the chooser; otherwise providers.get(0) is used, so
                // each app entry needs at least one provider.
                WidgetChooserDialog chooser = new WidgetChooserDialog(v.getContext(), data, null);
                // Lets code that holds the dialog reach the HomeActivity through getOwnerActivity.
                chooser.setOwnerActivity((HomeActivity) v.getContext());
                chooser.show();
            } else {
                ((HomeActivity) v.getContext()).workspace.widgetPickerView.showWidgetPreview(data, data.providers.get(0));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Includes the header row whenever shownItems holds its null entry.
        return shownItems.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;

        public Holder(View row, ImageView icon, TextView label) {
            super(row);
            this.icon = icon;
            this.label = label;
        }
    }
}
