/*
 * One Runnable does three jobs, and the constructor used fixes which one through kind. The generic
 * fields target, data and extra are cast back in run according to that kind. Kinds 0 and 1 hand
 * their result to the caller through a Handler message with what 0, the bitmap as obj for kind 0
 * and the filled list for kind 1. Kind 2 writes straight to shared preferences and sends nothing.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.icu.util.TimeZone;
import android.os.Handler;
import android.widget.ImageView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Locale;

import app.clock.TimeZoneInfo;
import app.data.LauncherItem;
import app.home.AppGridPage;
import app.home.SwipePager;
import app.launcher.AppInfo2;
import app.launcher.ui.BaseItemView;
import app.launcher.ui.FolderCardView;
import app.launcher.ui.FolderView;
import app.search.SearchOverlay;
import app.view.LauncherLayout;
import app.widget.store.AppDataConverter;
import model.AppList;

/**
 * Background work, one kind per constructor: 0 draws a folder's icon, 1 lists the world-clock
 * places for the search sheet, 2 saves the home pages and the dock.
 */
public final class WorkerRunnable implements Runnable {
    /**
     * Only 0 and 1 have their own case in run; every other value, 2 here, takes the saving branch.
     */
    public final int kind;
    public final Object target;
    public final Object data;
    public final Object extra;

    public WorkerRunnable(ImageView iconView, AppList folder, Handler handler) {
        this.kind = 0;
        this.target = iconView;
        this.data = folder;
        this.extra = handler;
    }

    /**
     * Kind 1 appends to the caller's list on this thread, so the list is complete only once the
     * handler's empty message arrives.
     */
    public WorkerRunnable(SearchOverlay owner, ArrayList items, Handler handler) {
        this.kind = 1;
        this.target = owner;
        this.data = items;
        this.extra = handler;
    }

    /**
     * The dock is saved only when launcherLayout is not null.
     */
    public WorkerRunnable(ArrayList<SwipePager> pages, Context context, LauncherLayout launcherLayout) {
        this.kind = 2;
        this.target = context;
        // A copy: the main thread may add or drop pages while this thread saves them.
        this.data = new ArrayList<>(pages);
        this.extra = launcherLayout;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                // A 3 x 3 grid of the first nine apps, sent to the handler as message.obj.
                ImageView iconView = (ImageView) target;
                Context context = iconView.getContext();
                ArrayList<AppInfo2> apps = ((AppList) data).apps;
                // The icon is 15 percent of the screen width. At 1080 px that is 162 px, with
                // margin 19.44, gap 8.1 and cells (162 − 38.88 − 16.2) / 3 = 35.64 px.
                int size = context.getResources().getDisplayMetrics().widthPixels * 15 / 100;
                Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                float margin = size * 0.12f;
                float gap = size * 0.05f;
                float cell = (size - 2 * margin - 2 * gap) / 3f;
                // A folder with fewer than nine apps leaves the last cells empty, and so does any
                // icon that fails to load.
                for (int i = 0; i < apps.size() && i < 9; i++) {
                    Bitmap icon = apps.get(i).loadIcon(context);
                    if (icon != null) {
                        // Column is i % 3 and row is i / 3, so app 4 lands in the middle cell.
                        float left = margin + (i % 3) * (cell + gap);
                        float top = margin + (i / 3) * (cell + gap);
                        canvas.drawBitmap(icon, null, new RectF(left, top, left + cell, top + cell), null);
                    }
                }
                Handler handler = (Handler) extra;
                handler.sendMessage(handler.obtainMessage(0, bitmap));
                return;
            }
            case 1: {
                // Every "Area/City" time zone with its country, region code and UTC offset.
                ArrayList items = (ArrayList) data;
                long now = System.currentTimeMillis();
                for (String id : java.util.TimeZone.getAvailableIDs()) {
                    int slash = id.lastIndexOf('/');
                    // Skips ids with no area prefix, such as "UTC", and the Etc/ and SystemV/
                    // aliases.
                    if (slash < 0 || id.startsWith("Etc/") || id.startsWith("SystemV/")) {
                        continue;
                    }
                    String region;
                    try {
                        region = TimeZone.getRegion(id);
                    } catch (IllegalArgumentException e) {
                        continue; // an id ICU does not know
                    }
                    // Keeps only two-letter region codes, the form that Locale turns into a
                    // country name.
                    if (region == null || region.length() != 2) {
                        continue;
                    }
                    // The offset is taken at the current time, so daylight saving in force now is
                    // included. −330 minutes gives "-0530".
                    int offsetMinutes = java.util.TimeZone.getTimeZone(id).getOffset(now) / 60000;
                    String offset = String.format(Locale.US, "%s%02d%02d", offsetMinutes < 0 ? "-" : "+",
                            Math.abs(offsetMinutes) / 60, Math.abs(offsetMinutes) % 60);
                    String country = new Locale("", region).getDisplayCountry();
                    // The city name is the last path segment with underscores turned into spaces,
                    // so "America/New_York" gives "New York".
                    items.add(new TimeZoneInfo(region, country, id, offset, id.substring(slash + 1).replace('_', ' ')));
                }
                ((Handler) extra).sendEmptyMessage(0);
                return;
            }
            default: {
                // What HomeAppsUpdater reads back: all_page, page_i and matrix_i for each app page
                // (the widget and library pages are not saved), and view_bot for the dock if given.
                SharedPreferences.Editor editor = ((Context) target).getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE).edit();
                Gson gson = new Gson();
                if (extra != null) {
                    ArrayList<LauncherItem> dock = new ArrayList<>();
                    for (BaseItemView item : ((LauncherLayout) extra).getArrLauncher()) {
                        // Every dock item is cast to FolderView.
                        dock.add(AppDataConverter.fromWidgetItem((FolderView) item));
                    }
                    editor.putString("view_bot", gson.toJson(dock));
                }
                int count = 0;
                // count grows only for AppGridPage, so page_ and matrix_ keys stay consecutive
                // even when other page types sit between app pages.
                for (SwipePager page : (ArrayList<SwipePager>) data) {
                    if (page instanceof AppGridPage) {
                        ArrayList<LauncherItem> items = new ArrayList<>();
                        for (BaseItemView item : ((AppGridPage) page).getArrLauncher()) {
                            // FolderCardView items are saved as shortcuts, and any other item is
                            // cast to FolderView.
                            items.add(item instanceof FolderCardView ? AppDataConverter.fromShortcutItem((FolderCardView) item)
                                    : AppDataConverter.fromWidgetItem((FolderView) item));
                        }
                        editor.putString("page_" + count, gson.toJson(items));
                        editor.putString("matrix_" + count, gson.toJson(((AppGridPage) page).getMatrixApp()));
                        count++;
                    }
                }
                // The count and every page string go out in one editor, and apply writes them to
                // disk asynchronously.
                editor.putInt("all_page", count).apply();
            }
        }
    }
}
