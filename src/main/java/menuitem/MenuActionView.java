package menuitem;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dortanix.launcheriphone.custom.TextM;

import app.icons.ThemeUtils;
import app.task.BackgroundTask;
import entity.MenuAction;
import menu.ItemMenuView;

/**
 * One row of the long-press menu: the title, and its icon at the end. A tap runs the action
 * (BackgroundTask kind 11: an app shortcut or one of the menu's own entries).
 */
public class MenuActionView extends LinearLayout {
    public final TextM titleView;
    public final ImageView iconView;
    public ItemMenuView menu;
    public MenuAction action;

    public MenuActionView(Context context) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Side padding is a 25th of the width, e.g. 43 px at 1080 px.
        int padding = width / 25;
        titleView = new TextM(context);
        // Text is a 26th of the width, about 41.5 px at 1080 px.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, width / 26f);
        titleView.setTextColor(ThemeUtils.isLightTheme(context) ? Color.BLACK : Color.WHITE);
        // Long titles stay on one line and end with an ellipsis.
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setPadding(padding, 0, padding, 0);
        // Weight 1 lets the title take the spare room, so the icon sits at the end.
        addView(titleView, new LayoutParams(0, -2, 1.0F));
        iconView = new ImageView(context);
        // Square icon a 18th of the width, e.g. 60 px at 1080 px.
        LayoutParams iconParams = new LayoutParams(width / 18, width / 18);
        iconParams.setMargins(0, 0, padding, 0);
        addView(iconView, iconParams);
        // menu and action are read at tap time. They may be set after construction but must be set
        // before a tap.
        setOnClickListener(v -> new BackgroundTask(menu, action).run());
    }
}
