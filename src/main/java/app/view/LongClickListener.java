package app.view;

import android.view.View;

import app.drag.AppPager;
import app.drag.AppPager.PagerListenerImpl;

import app.launcher.ui.FolderView;

/**
 * Long-pressing a dock item makes it the pager's current item and hands the long press to the
 * pager: the item menu, or in edit mode a drag.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final LauncherLayout host;

    @Override
    public final boolean onLongClick(View view) {
        PagerListener pagerListener = this.host.result;
        // The cast holds because every dock item view is a FolderView or one of its subclasses.
        FolderView folderView = (FolderView) view;
        AppPager appPager = ((PagerListenerImpl) pagerListener).pager;
        appPager.draggedView = folderView;
        appPager.onLongPress2();
        return true;
    }

    public LongClickListener(LauncherLayout host) {
        this.host = host;
    }
}
