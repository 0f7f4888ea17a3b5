package groups;

import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.drag.AppPager;
import app.icons.AppHelper;
import app.launcher.ui.BaseItemView;
import app.settings.DispatchClickListener;

/**
 * Overlay listing folders in a centred rounded panel; a picked folder's apps go to the pager
 * through callback, and a tap beside the panel tells callback the picker is dismissed.
 */
public class GroupPicker extends RelativeLayout implements GroupAdapter.Listener {
    public final AppPager.AppListPresenterCallback callback;

    public GroupPicker(Context context, ArrayList<BaseItemView> groups, AppPager.AppListPresenterCallback callback) {
        super(context);
        this.callback = callback;
        setBackgroundColor(Color.parseColor("#40000000"));
        setOnClickListener(new DispatchClickListener(this));
        int width = getResources().getDisplayMetrics().widthPixels;
        RecyclerView list = new RecyclerView(context);
        list.setBackground(AppHelper.createRoundedBackground(Color.parseColor("#eeeeee"), width / 10));
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(new GroupAdapter(groups, this));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width * 77 / 100, -2);
        params.addRule(CENTER_IN_PARENT);
        addView(list, params);
    }

    /** Fades out and leaves its parent. */
    public void close() {
        animate().alpha(0f).setDuration(250L).withEndAction(() -> {
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
        }).start();
    }
}
