package groups;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import app.launcher.ui.BaseItemView;
import app.settings.DispatchClickListener;

/**
 * Rows of the group picker: one per folder, by its name, and a last Cancel row. A folder row
 * hands the folder's apps to the pager (DispatchClickListener kind 4), Cancel closes the picker
 * (kind 3).
 */
public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.Holder> {
    /** The picker the rows belong to. */
    public interface Listener {
    }

    public final ArrayList<BaseItemView> groups;
    public final Listener listener;

    public GroupAdapter(ArrayList<BaseItemView> groups, Listener listener) {
        this.groups = groups;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        TextView row = new TextView(parent.getContext());
        row.setTextColor(Color.BLACK);
        row.setTextSize(0, width * 4 / 100f);
        row.setGravity(Gravity.CENTER);
        row.setPadding(0, width / 25, 0, width / 25);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        return new Holder(this, row);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        TextView row = (TextView) holder.itemView;
        if (position < groups.size()) {
            BaseItemView group = groups.get(position);
            row.setText(group.getApps().label);
            row.setOnClickListener(new DispatchClickListener(new Holder.Entry(holder, group)));
        } else {
            row.setText(R.string.cancel);
            row.setOnClickListener(new DispatchClickListener(this));
        }
    }

    @Override
    public int getItemCount() {
        return groups.size() + 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final GroupAdapter adapter;

        public Holder(GroupAdapter adapter, TextView row) {
            super(row);
            this.adapter = adapter;
        }

        /** One folder row: the holder showing it and the folder's item view. */
        public static class Entry {
            public final Holder holder;
            public final BaseItemView group;

            public Entry(Holder holder, BaseItemView group) {
                this.holder = holder;
                this.group = group;
            }
        }
    }
}
