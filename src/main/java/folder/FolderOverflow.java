package folder;

import app.launcher.AppInfo2;
import app.launcher.ui.FolderView;

/**
 * Pushes an icon that no longer fits a full folder page on to a later page, shifting the last
 * icon of each full page further on (the page being shown is skipped); a new page is added when
 * none is left.
 */
public class FolderOverflow {
    public final FolderPager pager;

    public FolderOverflow(FolderPager pager) {
        this.pager = pager;
    }

    public void moveToPage(int pageIndex, FolderView icon) {
        // The page being shown is skipped; the icon goes to the one after it.
        if (pageIndex == pager.currentPage) {
            pageIndex++;
        }
        // Past the last page a new one is added; addPage gives it index pages.size().
        FolderPage page = pageIndex < pager.pages.size() ? pager.pages.get(pageIndex) : pager.addPage();
        AppInfo2 app = (AppInfo2) icon.getApps();
        // A new view is made from the app; the icon passed in is not reused.
        FolderView moved = page.createIcon(app);
        // A full page first pushes its last icon one page on, recursively. The chain ends at a
        // page with room or at a new page.
        if (page.icons.size() == FolderPager.PAGE_SIZE) {
            FolderView last = page.icons.get(FolderPager.PAGE_SIZE - 1);
            moveToPage(page.index + 1, last);
            page.removeView(last);
            page.icons.remove(last);
        }
        page.addIcon(app, moved, pager.style);
    }
}
