package search;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.animation.DecelerateInterpolator;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

import app.home.widgets.AppGridCell;
import app.icons.AppHelper;
import app.icons.ThemeUtils;
import app.icons.ViewAnimUtil;
import app.launcher.AppInfo2;
import app.task.DispatchRunnable;
import app.ui2.BlurView;
import searchpanel.ContactPanel;
import searchpanel.NewsPanel;
import searchpanel.ShortcutPanel;
import searchpanel.SuggestionPanel;
import searchresult.SearchAppsView;
import searchresult.SearchContactsView;
import searchresult.SearchFilesView;
import searchresult.SearchWebView;

/**
 * The home search screen, pulled down over an app page. HomeAppsUpdater builds its bar and result
 * sections; while the query is empty, footerView shows the suggestion panels instead of results.
 */
public class SearchView extends RelativeLayout {
    /** Delegate slot; the pager gives an empty one. */
    public interface Delegate {
    }

    public Delegate delegate;
    /** Told when the screen has closed. */
    public SearchResult result;
    /** Given to the result sections: a picked result closes the screen. */
    public final SearchResult searchResult = this::hide;
    public BlurView blurView;
    /** Pull distance at which the screen is fully shown, 400 px at 1080 px. */
    public final float maxDrag;
    public int pageIndex;
    public LinearLayout searchBar;
    public EditText editText;
    public AppCompatImageView voiceButton;
    public int voiceIcon;
    public SearchAppsView appsView;
    public SearchWebView webView;
    public SearchFilesView filesView;
    public SearchContactsView contactsView;
    public final LinearLayout footerView;
    public SuggestionPanel suggestionPanel;
    public ShortcutPanel shortcutPanel;
    public ContactPanel contactPanel;
    public NewsPanel newsPanel;
    /** Every app of the library, matched by label as the user types. */
    public final ArrayList<AppInfo2> apps = new ArrayList<>();

    public SearchView(Context context) {
        super(context);
        // 37% of the width, e.g. 1080 * 0.37 ≈ 400 px.
        maxDrag = getResources().getDisplayMetrics().widthPixels * 0.37F;
        footerView = new LinearLayout(context);
        footerView.setOrientation(LinearLayout.VERTICAL);
        // A tap on the panels' empty space closes the screen.
        footerView.setOnClickListener(v -> hide());
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /** Search bar style 0 is a round pill, any other a rounded rectangle. */
    public void applyStyle(int style) {
        int width = getResources().getDisplayMetrics().widthPixels;
        // A radius of the full width is more than any bar height, so style 0 gets round ends.
        // Other styles get 2.5%, e.g. 27 px at 1080 px.
        searchBar.setBackground(AppHelper.createRoundedBackground(0x33ffffff, style == 0 ? width : width * 2.5F / 100));
    }

    public void setLightMode(boolean light) {
        // Before the sections are built nothing is styled. The four sections are expected to be
        // set together.
        if (appsView == null) {
            return;
        }
        appsView.setLightMode(light);
        webView.setLightMode(light);
        filesView.setLightMode(light);
        contactsView.setLightMode(light);
    }

    /**
     * Takes the apps of the library's cells; the suggestions cell (no category: id -2) and the news category
     * fill their panels. Contacts and app shortcuts get a panel once they can be read.
     */
    public void setData(ArrayList<AppGridCell> cells) {
        Context context = getContext();
        boolean light = ThemeUtils.isLightTheme(context);
        setLightMode(light);
        // Apps and panels are cleared first, so a repeated call replaces them.
        apps.clear();
        footerView.removeAllViews();
        for (AppGridCell cell : cells) {
            // A cell with no category counts as the suggestions cell.
            int id = cell.itemCategory == null ? -2 : cell.itemCategory.id;
            if (id == -2) {
                if (suggestionPanel == null) {
                    suggestionPanel = new SuggestionPanel(context, searchResult);
                }
                suggestionPanel.setApps(cell.apps);
                addPanel(suggestionPanel, light);
                // Suggestion apps are not added to apps, so typing does not match them.
                continue;
            }
            // Cell ids are platform categories plus one; news is 5 + 1 = 6. News apps still go
            // into apps below.
            if (id == ApplicationInfo.CATEGORY_NEWS + 1) {
                if (newsPanel == null) {
                    newsPanel = new NewsPanel(context, searchResult);
                }
                newsPanel.setApps(cell.apps);
                addPanel(newsPanel, light);
            }
            apps.addAll(cell.apps);
        }
        // Needs API 25, a suggestions panel whose apps it uses, and the shortcut-host permission
        // that only the default launcher holds.
        if (Build.VERSION.SDK_INT >= 25 && suggestionPanel != null
                && ((LauncherApps) context.getSystemService(Context.LAUNCHER_APPS_SERVICE)).hasShortcutHostPermission()) {
            if (shortcutPanel == null) {
                shortcutPanel = new ShortcutPanel(context, searchResult);
            }
            shortcutPanel.load(suggestionPanel.shownApps);
            addPanel(shortcutPanel, light);
        }
        // The contacts panel is added only once READ_CONTACTS is granted.
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            if (contactPanel == null) {
                contactPanel = new ContactPanel(context, searchResult);
            }
            contactPanel.load();
            addPanel(contactPanel, light);
        }
    }

    private void addPanel(SuggestionPanel panel, boolean light) {
        panel.setLightMode(light);
        // Side margins are a 25th of the width and vertical margins half that, e.g. 43 px and 21
        // px at 1080 px.
        int margin = getResources().getDisplayMetrics().widthPixels / 25;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
        params.setMargins(margin, margin / 2, margin, margin / 2);
        footerView.addView(panel, params);
    }

    /** Slides in from the pull position; on an app page the blur fades in with it. */
    public void show(int pageIndex) {
        this.pageIndex = pageIndex;
        animate().translationY(0).alpha(1).setDuration(250).setInterpolator(new DecelerateInterpolator()).start();
        // Page 0 has no blur to fade. On any other page blurView must be set.
        if (pageIndex != 0) {
            blurView.animate().alpha(1).setDuration(250).start();
        }
        editText.requestFocus();
        ViewAnimUtil.showKeyboard(getContext(), editText);
    }

    /** Slides up and fades out, clears the query, then tells result. */
    public void hide() {
        post(new DispatchRunnable(this));
        if (pageIndex != 0) {
            blurView.animate().alpha(0).setDuration(250).start();
        }
        // Moves up by half of maxDrag, e.g. 200 px at 1080 px. The text is cleared only after the
        // fade, so results stay visible while fading. result must be set.
        animate().translationY(-maxDrag / 2).alpha(0).setDuration(250).withEndAction(() -> {
            editText.setText("");
            result.onClose();
        }).start();
    }

    /** Puts text (a voice result) into the field, which runs the query. */
    public void setTextSearch(String text) {
        editText.setText(text);
        // Puts the cursor after the inserted text.
        editText.setSelection(text.length());
    }
}
