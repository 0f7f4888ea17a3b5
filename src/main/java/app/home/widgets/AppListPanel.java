/*
 * Panel whose RecyclerView fills it, padded at the bottom by the navigation bar height. The
 * adapter, page list, listener and result are public fields set from outside; the panel itself
 * never reads them.
 */
package app.home.widgets;

import android.content.Context;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import app.adapter.AppListAdapter;
import app.launcher.AppInfo2;

public class AppListPanel extends RelativeLayout implements AppListAdapter.PageLibraryListener {

    public interface LibraryPageListener {
    }

    public LibraryPageListener listener = null;

    public final RecyclerView rvApp;

    public LibraryResult pageLibraryResult;

    public AppListPanel(Context context) {
        super(context);

        int navHeight = getResources().getDimensionPixelSize(R.dimen.navigation_bar_height);

        rvApp = new RecyclerView(getContext(), null);
        rvApp.setPadding(0, 0, 0, navHeight);
        // With clipping off, rows scroll into the padding, so the last row can rise above the
        // navigation bar.
        rvApp.setClipToPadding(false);
        addView(rvApp, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }


    public RecyclerView getRvApp() {
        return rvApp;
    }

    public void setPageLibraryResult(LibraryResult result) {
        this.pageLibraryResult = result;
    }

    public AppListAdapter pageLibrary;

    public ArrayList<AppInfo2> pages;

}
