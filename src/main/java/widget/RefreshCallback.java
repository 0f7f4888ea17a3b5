/*
 * A Handler callback that resets the list to every item. It ignores the message's what and data,
 * copies allItems into shownItems, refreshes the adapter, and returns true so every message counts
 * as handled.
 */
package widget;

import android.os.Handler;
import android.os.Message;

import adapters.WidgetListAdapter;

public final class RefreshCallback implements Handler.Callback {

    public final AppWidgetPanel panel;

    public RefreshCallback(AppWidgetPanel panel) {
        this.panel = panel;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        WidgetListAdapter adapter = panel.adapter;
        adapter.shownItems.clear();
        adapter.shownItems.addAll(adapter.allItems);
        adapter.notifyDataSetChanged();
        return true;
    }
}
