/*
 * Lists app shortcuts for the given apps, one row per app from that app's first dynamic or
 * manifest shortcut, and stops at four rows. A single query object is reused with its package
 * switched per app. Shortcuts are read for the app's own user, or for this process's user when
 * none is set.
 */
package searchpanel;

import android.content.Context;
import android.content.pm.LauncherApps;
import android.content.pm.ShortcutInfo;
import android.os.Process;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import app.launcher.AppInfo2;
import search.SearchResult;

/**
 * The shortcuts card of the search screen: up to four app shortcuts of the suggested apps, read
 * through LauncherApps (only the default home app may). A tap starts the shortcut.
 */
public class ShortcutPanel extends SuggestionPanel {
    public ShortcutPanel(Context context, SearchResult result) {
        super(context, result);
        titleView.setVisibility(GONE);
    }

    public void load(List<AppInfo2> apps) {
        content.removeAllViews();
        final LauncherApps launcherApps = (LauncherApps) getContext().getSystemService(Context.LAUNCHER_APPS_SERVICE);
        LauncherApps.ShortcutQuery query = new LauncherApps.ShortcutQuery().setQueryFlags(
                LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC | LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST);
        for (AppInfo2 app : apps) {
            query.setPackage(app.packageName);
            List<ShortcutInfo> shortcuts;
            // When this launcher may not read shortcuts the call throws, and that app is skipped
            // like one with no shortcuts.
            try {
                shortcuts = launcherApps.getShortcuts(query, app.userHandle != null ? app.userHandle : Process.myUserHandle());
            } catch (SecurityException | IllegalStateException e) {
                shortcuts = null;
            }
            if (shortcuts == null || shortcuts.isEmpty()) {
                continue;
            }
            final ShortcutInfo info = shortcuts.get(0);
            View row = addRow(info.getShortLabel());
            ((ImageView) ((ViewGroup) row).getChildAt(0)).setImageDrawable(
                    launcherApps.getShortcutIconDrawable(info, getResources().getDisplayMetrics().densityDpi));
            row.setOnClickListener(v -> {
                launcherApps.startShortcut(info, null, null);
                result.onClose();
            });
            // The check runs after a row is added, so the fourth row ends the loop; e.g. six apps
            // with shortcuts give four rows.
            if (content.getChildCount() == 4) {
                break;
            }
        }
        setVisibility(content.getChildCount() == 0 ? GONE : VISIBLE);
    }
}
