/*
 * Runnable that serialises a list with Gson and stores the JSON in the "sharedpreferences"
 * SharedPreferences file. Kind 0 maps AppInfo2 entries to ItemInfo and writes the key
 * all_category. Any other kind maps FolderCardView entries through
 * AppDataConverter.fromShortcutItem and writes page_widget. apply() updates memory at once and
 * writes to disk in the background.
 */
package app.widget.store;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import app.data.ItemInfo;
import app.launcher.ui.FolderCardView;
import app.launcher.AppInfo2;
import com.google.gson.Gson;

/**
 * Worker that saves category or widget-page items to SharedPreferences as JSON.
 */
public final class PreferenceSaver implements Runnable {

    public final int kind;
    public final ArrayList items;
    public final Context context;

    public PreferenceSaver(ArrayList items, Context context, int kind) {
        this.kind = kind;
        // Every branch stores the same fields; kind only matters in run.
        switch (kind) {
            case 0:
                this.items = items;
                this.context = context;
                break;
            case 1:
                this.items = items;
                this.context = context;
                break;
            default:
                this.items = items;
                this.context = context;
                break;
        }
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                runAppDrawer(items, context);
                break;
            default:
                runWidgetPages(items, context);
                break;
        }
    }

    static void runAppDrawer(final ArrayList items, final Context context) {
        final ArrayList launcherList = new ArrayList();
        final Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Each element must be an AppInfo2, or the cast throws before anything is written.
            launcherList.add(new ItemInfo((AppInfo2) iterator.next()));
        }
        final String serialized = new Gson().toJson(launcherList);
        context.getSharedPreferences("sharedpreferences", 0)
                .edit()
                .putString("all_category", serialized)
                .apply();
    }

    static void runWidgetPages(final ArrayList items, final Context context) {
        final ArrayList launcherList = new ArrayList();
        final Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            // Elements must be FolderCardView; a widget type fromShortcutItem does not list is
            // saved with only its position.
            launcherList.add(AppDataConverter.fromShortcutItem((FolderCardView) iterator.next()));
        }
        final String serialized = new Gson().toJson(launcherList);
        context.getSharedPreferences("sharedpreferences", 0)
                .edit()
                .putString("page_widget", serialized)
                .apply();
    }
}
