/*
 * Builds the App Library page: a search bar on top and, beneath it, a scroll view of category
 * cells overlaid by a search result panel. Search callbacks cross-fade the two, and
 * HidePageRunnable sets the faded-out view GONE once its animation ends. App removals, renames,
 * background resets and refreshes are passed on to every cell in libraryViews. Page selections,
 * and scroll offsets near the last two pager pages, are forwarded to the PageCallback listener
 * when one is set; onPageScrolled also reads viewPager, so it must be assigned before scrolling
 * starts.
 */
package app.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import app.adapter.ViewWrapper;
import app.drag.AppPager;
import app.effect.ParallaxEffect;
import app.home.widgets.AppGridCell;
import app.home.widgets.AppListPanel;
import app.home.widgets.LibraryResult;
import app.ui2.AppListController;
import app.ui2.LibraryScrollView;
import app.ui2.SearchBar;

@SuppressLint({"WrongConstant", "ResourceType"})
public class LibraryPager extends BlurPager {
    // Category cells of the library; this same list is returned by getArrLibraryView, so cells
    // added there are the ones updated here.
    public final ArrayList<AppGridCell> libraryViews = new ArrayList<>();
    public final SearchBar searchBar;
    public final ScrollView scrollView;
    public final RelativeLayout contentLayout;
    public final AppListPanel libraryPage;
    public AppGridCell currentLibrary;
    public AppPager viewPager;
    // Optional; every call site checks it for null first.
    public PageCallback listener;

    public interface PageCallback {
        void onPageOffset(float offset);

        void onPageSelected(int index);
    }

    public LibraryPager(Context context) {
        super(context);
        searchBar = new SearchBar(context);
        // The id lets the content layout below be anchored under the search bar; -1 and -2 are
        // MATCH_PARENT and WRAP_CONTENT.
        searchBar.setId(222);
        searchBar.setSearchHint(R.string.app_library);
        addView(searchBar, -1, -2);
        RelativeLayout rl = new RelativeLayout(context);
        LayoutParams params = new LayoutParams(-1, -2);
        // Rule 3 is RelativeLayout.BELOW, which places the content under the view with id 222.
        params.addRule(3, 222);
        addView(rl, params);
        scrollView = new LibraryScrollView(context, this);
        scrollView.setVerticalScrollBarEnabled(false);
        rl.addView(scrollView, new LayoutParams(-1, -2));
        contentLayout = new RelativeLayout(context);
        scrollView.addView(contentLayout, -1, -1);
        libraryPage = new AppListPanel(context);
        libraryPage.listener = new AppListPanel.LibraryPageListener() {
        };
        RecyclerView rv = libraryPage.getRvApp();
        // The controller is not stored, so anything it sets up on the result list happens inside
        // its constructor.
        new AppListController(rv, this, false, null);
        // The result panel starts GONE and fully transparent, so the first search open fades it in
        // from 0.
        libraryPage.setVisibility(8);
        libraryPage.setAlpha(0f);
        rl.addView(libraryPage, -1, -1);
        searchBar.setSearchResult(new SearchBar.SearchListener() {
            @Override
            public void onQueryChanged(String query) {
                // Each query change re-filters the result panel's library list.
                libraryPage.pageLibrary.filter(query);
            }

            @Override
            public void onSearchOpened() {
                // The panel is made visible before its fade-in starts; the scroll view shrinks to
                // 90%, fades out and is then set GONE by mode 0.
                libraryPage.setVisibility(0);
                libraryPage.animate().alpha(1f).setDuration(300).start();
                scrollView.animate().scaleX(0.9f).scaleY(0.9f).alpha(0f).setDuration(300).withEndAction(new HidePageRunnable(LibraryPager.this, 0)).start();
            }

            @Override
            public void onSearchClosed() {
                // The scroll view is made visible before its scale and alpha return to 1, while
                // the panel is hidden by mode 1 only after its fade ends.
                scrollView.setVisibility(0);
                libraryPage.animate().alpha(0f).setDuration(300).withEndAction(new HidePageRunnable(LibraryPager.this, 1)).start();
                scrollView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(300).start();
            }
        });
        // The parallax effect is kept in no field; its contentWrapper is set to this pager right
        // after construction.
        ParallaxEffect parallaxEffect = new ParallaxEffect(new ViewWrapper(scrollView), 2, 1, -2);
        parallaxEffect.contentWrapper = new ViewWrapper(this);
    }

    // Removes a matching app from each cell, at most one per cell, because every branch after a
    // removal breaks out of the scan.
    @Override
    public void onAppRemoved(String packageName) {
        for (AppGridCell log : libraryViews) {
            int length = log.apps.size();
            int i = 0;
            while (i < length) {
                if (!log.apps.get(i).packageName.equals(packageName)) {
                    i++;
                } else {
                    log.apps.remove(i);
                    // Removing an item past the seventh needs no redraw
                    if (i < 7) {
                        // Cells with a category relayout their top items, the others their grid.
                        if (log.itemCategory != null) {
                            log.layoutTopItems();
                            break;
                        } else {
                            log.layoutGridItems();
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void refreshViews() {
        for (AppGridCell log : libraryViews) {
            // Cells with neither a folder view nor a featured view are skipped; the rest relayout
            // by the same category rule as onAppRemoved.
            if (!(log.folderView == null && log.featuredView == null)) {
                if (log.itemCategory == null) {
                    log.layoutGridItems();
                } else {
                    log.layoutTopItems();
                }
            }
        }
    }

    @Override
    public void setPageState(int marginTop, int currentPage, int pageCount, int page) {
        super.setPageState(marginTop, currentPage, pageCount, page);
        LayoutParams params = (LayoutParams) searchBar.getLayoutParams();
        // Top margin is 9.1% of screen width plus marginTop and bottom margin is 3%; at 1080 px
        // with marginTop 60 that gives 98.28+60, cut to 158, and 32.
        float topMar = (((float) screenWidth) * 9.1f) / 100.0f;
        // The margins are changed on the search bar's existing params object.
        params.setMargins(0, (int) (topMar + marginTop), 0, (screenWidth * 3) / 100);
    }

    @Override
    public void animateToPage(int targetPage, int duration) {
        super.animateToPage(targetPage, duration);
        // The listener hears of the selection after the page and blur animations have started.
        PageCallback pageCallback = listener;
        if (pageCallback != null) {
            pageCallback.onPageSelected(targetPage);
        }
    }


    // Returns whether the search panel was visible and, only in that case, collapses the search
    // bar.
    public boolean hideLibraryIfShown() {
        boolean isShown = libraryPage.getVisibility() == 0;
        if (isShown) {
            searchBar.collapseSearch(true);
        }
        return isShown;
    }

    public ArrayList<AppGridCell> getArrLibraryView() {
        return libraryViews;
    }

    public boolean isLibraryShown() {
        return libraryPage.getVisibility() == 0;
    }

    public void setPageLibraryResult(LibraryResult r) {
        libraryPage.setPageLibraryResult(r);
    }

    @Override
    public void reset() {
        // Refreshes the search bar background first and then every cell's background.
        searchBar.updateBackground();
        for (AppGridCell log : libraryViews) {
            log.applyBackground();
        }
    }

    @Override
    public void updateApp(String packageName, String appName) {
        for (AppGridCell gridView : libraryViews) {
            gridView.updateApp(packageName, appName);
        }
    }

    @Override
    public void onPageScrolled(float offsetPx, int nextPage) {
        super.onPageScrolled(offsetPx, nextPage);
        if (listener != null) {
            // A leftward drag onto the second-to-last pager page reports the share not yet
            // covered, and a rightward drag on the last page reports the share covered; at width
            // 1080 an offset of -270 gives 0.75 and +270 gives 0.25.
            if (offsetPx < 0.0f && nextPage == viewPager.pages.size() - 2) {
                listener.onPageOffset((((float) screenWidth) - Math.abs(offsetPx)) / ((float) screenWidth));
            } else if (offsetPx > 0.0f && nextPage == viewPager.pages.size() - 1) {
                listener.onPageOffset(offsetPx / ((float) screenWidth));
            }
        }
    }
}
