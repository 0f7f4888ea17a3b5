/*
 * Binds each LanguageItem to a row built in code. The selection lives in the items' own selected
 * flags, on the list the adapter was given. A tap sets the flag on the tapped item alone, redraws
 * every row and only then passes the item's code to the listener.
 */
package languages;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.custom.TextM;

import java.util.List;

/**
 * Rows of flag, name and a check mark on the selected language. A tap moves the selection and
 * tells the listener.
 */
public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.Holder> {
    public final Context context;
    public final List<LanguageItem> items;
    public final LanguageSelectListener listener;

    public LanguageAdapter(Context context, List<LanguageItem> items, LanguageSelectListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType and parent go unused: every row has the same shape and sets its own layout
        // params.
        return new Holder(context);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final LanguageItem item = items.get(position);
        holder.flag.setImageResource(item.iconRes);
        holder.name.setText(item.name);
        // INVISIBLE, not GONE, keeps the check column's space, so names line up on every row.
        holder.check.setVisibility(item.selected ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (LanguageItem other : items) {
                    // Compares by identity, so only the tapped object is set even if two items
                    // share a code.
                    other.selected = other == item;
                }
                // The whole list redraws because the position of the previously checked row is not
                // kept.
                notifyDataSetChanged();
                listener.onLanguageSelected(item.code);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final ImageView flag;
        public final TextM name;
        public final TextView check;

        public Holder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            row.setGravity(Gravity.CENTER_VERTICAL);
            int width = context.getResources().getDisplayMetrics().widthPixels;
            // 4% of the width: 43 px at the sides and 21 px above and below on a 1080 px screen.
            int padding = width / 25;
            row.setPadding(padding, padding / 2, padding, padding / 2);
            row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            flag = new ImageView(context);
            // A square flag a tenth of the width, 108 px on a 1080 px screen.
            row.addView(flag, width / 10, width / 10);
            name = new TextM(context);
            name.setTextColor(Color.parseColor("#17222a"));
            name.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.0F * width / 100);
            name.setPadding(padding, 0, padding, 0);
            // Zero width with weight 1 lets the name take the space between the flag and the
            // check.
            row.addView(name, new LinearLayout.LayoutParams(0, -2, 1.0F));
            // The same check mark as the option dialog's current row.
            check = new TextM(context);
            check.setText("\u2713");
            check.setTextColor(Color.parseColor("#007aff"));
            check.setTextSize(TypedValue.COMPLEX_UNIT_PX, 4.5F * width / 100);
            row.addView(check, -2, -2);
        }
    }
}
