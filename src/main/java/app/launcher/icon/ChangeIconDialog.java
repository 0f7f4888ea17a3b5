/*
 * Settings screen listing apps whose icon can be changed: a weighted, margin-inset panel holds a
 * RecyclerView of apps sorted by label, with a banner view below it. show() builds the list
 * adapter on first use. hide() fades the icon picker out, and IconSaveTask then removes it. After
 * an icon reset, IconSaveTask messages the handler, which refreshes the item's row and broadcasts
 * the new icon settings. The fields item, picker and container are read by IconSaveTask and must
 * be set before it runs.
 */
package app.launcher.icon;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dortanix.launcheriphone.R;
import com.dortanix.launcheriphone.core.nativenew.ViewBanner;

import java.util.ArrayList;
import java.util.Collections;

import app.adapter.AppListAdapter;
import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.ui.SettingsSection;

@SuppressLint("WrongConstant")
public class ChangeIconDialog extends SettingsSection implements IconPickerDialog.PickIconListener, AppListAdapter.AppListListener {

    public IconChangeCallback listener;

    public RelativeLayout container;
    public final RecyclerView recyclerView;
    public IconPickerDialog picker;
    public AppListAdapter adapter;

    public AppInfo2 item;
    public boolean pending;

    public final Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Runs on the looper of the thread that built the dialog, since the Handler is created
            // without an explicit Looper; the message code is ignored, so any message triggers the
            // refresh and the broadcast.
            pending = false;
            adapter.notifyItemChanged(adapter.apps.indexOf(item));
            AppInfo2 appInfo = item;
            String icon_change = appInfo.iconPath;
            int iconChangeValue = appInfo.iconType;
            String pkg = appInfo.packageName;
            String cls = appInfo.className;
            Intent intent = new Intent("com.dortanix.launcheriphone.setting_change");
            intent.putExtra("data_id_notification", 2);
            intent.putExtra("data_pkg", pkg);
            intent.putExtra("data_class_name", cls);
            // The icon path extra is added only when a non-empty path exists, so after a reset
            // that cleared iconPath the receiver gets no data_show_app extra.
            if (icon_change != null && !icon_change.isEmpty()) {
                intent.putExtra("data_show_app", icon_change);
            }
            intent.putExtra("data_icon_change", iconChangeValue);
            getContext().sendBroadcast(intent);


            return true;
        }
    });

    public ChangeIconDialog(Context context) {
        super(context);
        setTitle(R.string.change_icon);

        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setBackgroundResource(ThemeUtils.isLightTheme(getContext()) ? R.drawable.bg_main : R.drawable.bg_main_dark);
        // Height 0 with weight 1 makes the list panel take all the vertical space the banner added
        // below leaves free.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, 0);

        int width = getResources().getDisplayMetrics().widthPixels;

        layoutParams.weight = 1.0F;
        // Margins scale with screen width, e.g. a 1080 px wide screen gives 43 px on each side, 43
        // px on top and 54 px at the bottom.
        layoutParams.setMargins(width / 25, width * 4 / 100, width / 25, width / 20);
        this.addView(linearLayout, layoutParams);

        this.recyclerView = new RecyclerView(context, null);
        this.recyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        this.recyclerView.setHasFixedSize(true);
        linearLayout.addView(this.recyclerView, -1, -1);
        this.addView(new ViewBanner(context), -1, -2);
    }

    public void show(ArrayList<AppInfo2> data, RelativeLayout container, IconChangeCallback listener) {
        // Only the first call builds the adapter and stores the listener and container; later
        // calls ignore their arguments and just redraw the existing list.
        if (this.adapter == null) {
            this.listener = listener;
            this.container = container;
            // Sorts the caller's list in place, so the caller sees the new order too.
            Collections.sort(data, IconComparator.INSTANCE);
            this.adapter = new AppListAdapter(data, this);
            this.recyclerView.setAdapter(this.adapter);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        }

        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }

    }

    public interface IconChangeCallback {
    }


    public void hide() {
        // Fades the picker to transparent over 300 ms; IconSaveTask kind 0 then removes it from
        // container, so show() must have set container first.
        picker.animate().alpha(0.0f).setDuration(300).withEndAction(new IconSaveTask(this, 0)).start();
    }
}
