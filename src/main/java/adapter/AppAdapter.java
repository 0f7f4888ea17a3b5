/*
 * Builds each App Library row in code, sizing every part from the screen width, and fills it from
 * the AppItem at its position. The icon and label come from the PackageManager by the item's
 * package and class names. The category text comes from matching the item's category id against
 * ThemeUtils.getCategories. A row tap hands the current AppItem to the PanelView. The items list
 * is shared with the caller, so any change to it needs the matching notify call.
 */
package adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.icons.ThemeUtils;
import category.CategoryInfo;
import model.AppItem;
import panel.PanelView;

/**
 * Rows of the App Library screen: the app's icon and name, and at the end the library category
 * it is shown in. A tap on a row asks the panel to offer the categories.
 */
public class AppAdapter extends RecyclerView.Adapter<AppAdapter.Holder> {
    /**
     * The caller's list itself, not a copy; positions index straight into it, both for binding and
     * for taps.
     */
    public final ArrayList<AppItem> items;
    public final PanelView panel;

    public AppAdapter(ArrayList<AppItem> items, PanelView panel) {
        this.items = items;
        this.panel = panel;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // All sizes are fractions of the screen width in pixels. At 1080 the padding is 36 by 21,
        // the icon is 108 square, the label text is 43.2 px and the category text is 37.8 px.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int textColor = Color.parseColor(ThemeUtils.isLightTheme(context) ? "#1a1a1a" : "#fafafa");
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(width / 30, width / 50, width / 30, width / 50);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the row spans the list and is as tall as
        // its content.
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        ImageView icon = new ImageView(context);
        row.addView(icon, width / 10, width / 10);
        TextView label = new TextView(context);
        label.setTextColor(textColor);
        label.setTextSize(0, width * 4 / 100f);
        label.setSingleLine();
        label.setPadding(width / 30, 0, width / 30, 0);
        // Zero width with weight 1 gives the label all the space the icon and category leave, so
        // the category stays at the row's end.
        row.addView(label, new LinearLayout.LayoutParams(0, -2, 1.0F));
        TextView category = new TextView(context);
        category.setTextColor(Color.parseColor("#8e8e93"));
        category.setTextSize(0, width * 3.5F / 100f);
        row.addView(category, -2, -2);
        Holder holder = new Holder(row, icon, label, category);
        row.setOnClickListener(v -> {
            // The position is read at tap time, not captured at creation, because a holder is
            // rebound to other items. NO_POSITION, during a pending change or after removal, is
            // ignored.
            int position = holder.getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                panel.showCategories(items.get(position));
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        AppItem item = items.get(position);
        PackageManager pm = holder.itemView.getContext().getPackageManager();
        try {
            ComponentName component = new ComponentName(item.packageName, item.className);
            holder.icon.setImageDrawable(pm.getActivityIcon(component));
            holder.label.setText(pm.getActivityInfo(component, 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
            holder.icon.setImageDrawable(null);
            holder.label.setText(item.packageName);
        }
        // Cleared first, so a recycled row whose item matches no category id shows nothing rather
        // than the earlier item's category.
        holder.category.setText("");
        for (CategoryInfo category : ThemeUtils.getCategories(holder.itemView.getContext())) {
            if (category.id == item.category) {
                holder.category.setText(category.name);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView label;
        public final TextView category;

        public Holder(LinearLayout row, ImageView icon, TextView label, TextView category) {
            super(row);
            this.icon = icon;
            this.label = label;
            this.category = category;
        }
    }
}
