package app.view;

import android.view.View;

import app.drag.AppPager;
import app.drag.AppPager.PagerListenerImpl;

import app.launcher.ui.FolderView;

/**
 * Long-pressing a dock item makes it the pager's current item and starts a drag.
 */
public final class LongClickListener implements View.OnLongClickListener {
    public final LauncherLayout host;

    @Override
    public final boolean onLongClick(View view) {
        PagerListener pagerListener = this.host.result;
        // The cast holds because every dock item view is a FolderView or one of its subclasses.
        FolderView folderView = (FolderView) view;
        AppPager appPager = ((PagerListenerImpl) pagerListener).pager;
        appPager.currentItem = folderView;
        appPager.startDrag();
        return true;
    }

    public LongClickListener(LauncherLayout host) {
        this.host = host;
    }
}
