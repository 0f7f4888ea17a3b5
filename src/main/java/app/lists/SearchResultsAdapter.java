package app.lists;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.custom.TextM;

import java.util.ArrayList;
import java.util.List;

import app.clock.TimeZoneInfo;

/**
 * Rows of the world-clock search sheet: each time zone's city, then its country and UTC offset.
 * allItems holds every zone the loader found; items the ones the query matches.
 */
public class SearchResultsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Holds the sheet the list belongs to. */
    public interface Listener {
    }

    public final Listener listener;
    /**
     * Binding and the item count read only items, so a filter has to refill items and notify the
     * adapter.
     */
    public final List<TimeZoneInfo> items = new ArrayList<>();
    public final List<TimeZoneInfo> allItems = new ArrayList<>();

    public SearchResultsAdapter(Listener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int width = parent.getResources().getDisplayMetrics().widthPixels;
        TextView row = new TextM(parent.getContext());
        row.setTextColor(Color.WHITE);
        // 4 percent of the width: 43.2 px on a 1080 px screen.
        row.setTextSize(TypedValue.COMPLEX_UNIT_PX, width * 4.0F / 100);
        // 4.5 percent on the sides and 2 percent above and below: 48 px and 21 px on 1080 px,
        // after integer division.
        row.setPadding(width * 45 / 1000, width / 50, width * 45 / 1000, width / 50);
        row.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        // A bare holder is enough, because each row is a single TextView reached through itemView.
        return new RecyclerView.ViewHolder(row) {};
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimeZoneInfo zone = items.get(position);
        ((TextView) holder.itemView).setText(zone.city + "\n" + zone.country + "  UTC" + zone.offset);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
