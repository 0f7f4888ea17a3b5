package app.worldclock;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import app.search.TaskRunnable;

/** List of chosen world-clock cities (time-zone ids), each with its current local time. */
public class WorldClockPage extends LinearLayout {
    public final RecyclerView listView;
    public final List<String> items = new ArrayList<>();

    public WorldClockPage(Context context) {
        super(context);
        listView = new RecyclerView(context);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int w = getResources().getDisplayMetrics().widthPixels;
                row.setTextColor(Color.BLACK);
                row.setTextSize(0, w * 4.6f / 100);
                row.setPadding(w * 4 / 100, w * 3 / 100, w * 4 / 100, w * 3 / 100);
                return new RecyclerView.ViewHolder(row) {};
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                String zone = items.get(position);
                SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                format.setTimeZone(TimeZone.getTimeZone(zone));
                String city = zone.substring(zone.lastIndexOf('/') + 1).replace('_', ' ');
                ((TextView) holder.itemView).setText(city + "   " + format.format(new Date()));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        addView(listView, -1, -1);
    }

    /** Adds a city and scrolls to it once it is laid out. */
    public void addZone(String zoneId) {
        items.add(zoneId);
        listView.getAdapter().notifyItemInserted(items.size() - 1);
        postDelayed(new TaskRunnable(this), 300L);
    }
}
