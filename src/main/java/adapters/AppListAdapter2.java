package adapters;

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

import app.icons.AppHelper;
import app.picker.WidgetData;
import widgetlist.ItemListener;

/**
 * Rows of the "add widget" sheet, one per app with widget providers; a null entry is the
 * sheet's header. allItems is everything loaded, shownItems what the search lets through. A tap
 * on an app opens the preview of its first provider in the sheet.
 */
public class AppListAdapter2 extends RecyclerView.Adapter<AppListAdapter2.Holder> {
    public final ArrayList<WidgetData> allItems;
    public final ArrayList<WidgetData> shownItems = new ArrayList<>();
    public final ItemListener itemListener;

    public AppListAdapter2(ArrayList<WidgetData> widgetList, ItemListener itemListener) {
        this.allItems = widgetList;
        this.itemListener = itemListener;
        shownItems.addAll(widgetList);
    }

    @Override
    public int getItemViewType(int position) {
        return shownItems.get(position) == null ? 0 : 1;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        LinearLayout row = new LinearLayout(parent.getContext());
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(width * 4 / 100, width / 50, width * 4 / 100, width / 50);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView icon = new ImageView(parent.getContext());
        TextView label = new TextView(parent.getContext());
        label.setTextColor(Color.BLACK);
        label.setPadding(width * 3 / 100, 0, 0, 0);
        if (viewType == 0) {
            label.setText(R.string.title_system);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 6f * width / 100);
        } else {
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.2f * width / 100);
            row.addView(icon, width / 10, width / 10);
        }
        row.addView(label, -1, -2);
        return new Holder(row, icon, label);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        WidgetData data = shownItems.get(position);
        if (data == null) {
            return;
        }
        holder.label.setText(data.appInfo.label);
        AppHelper.loadIcon(holder.icon, data.appInfo, holder.itemView.getResources().getDisplayMetrics().widthPixels / 10);
        holder.itemView.setOnClickListener(v -> ((HomeActivity) v.getContext()).workspace.widgetPickerView
                .showWidgetPreview(data, data.providers.get(0)));
    }

    @Override
    public int getItemCount() {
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
