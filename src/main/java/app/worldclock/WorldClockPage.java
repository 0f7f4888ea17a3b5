package app.worldclock;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** List of chosen world-clock cities (time-zone ids); TaskRunnable 5 scrolls to the last. */
public class WorldClockPage extends LinearLayout {
    public final RecyclerView listView;
    /**
     * Time-zone ids in the order chosen; the last entry is the one scrolled to.
     */
    public final List<String> items = new ArrayList<>();

    public WorldClockPage(Context context) {
        super(context);
        listView = new RecyclerView(context);
    }
}
