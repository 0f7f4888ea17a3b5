package panel;

import android.content.Context;

import com.dortanix.launcheriphone.R;

import java.util.ArrayList;

import adapter.AppAdapter;
import app.icons.ThemeUtils;
import app.launcher.AppInfo2;
import app.ui.ListSection;
import category.CategoryInfo;
import dialog.OptionDialog;
import model.AppItem;
import notify.CategoryChoiceListener;

/**
 * The App Library screen of the settings app: one row per app, and a tap on a row offers the
 * library categories. The choice goes to the home screen as setting 3 of setting_change (see
 * DispatchRunnable kind 20).
 */
public class PanelView extends ListSection {
    public AppAdapter adapter;

    public PanelView(Context context) {
        super(context, R.string.app_library);
    }

    /**
     * Only the first call builds the rows; the category of each app comes with it.
     */
    public void setAllApp(ArrayList<AppInfo2> apps) {
        // Later calls ignore apps and only refresh the rows already built. A changed app list does
        // not show.
        if (adapter == null) {
            ArrayList<AppItem> items = new ArrayList<>();
            for (AppInfo2 app : apps) {
                items.add(new AppItem(app));
            }
            adapter = new AppAdapter(items, this);
            appList.setAdapter(adapter);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * The options are indexed by category id, since the dialog's choice is sent as the id.
     */
    public void showCategories(AppItem item) {
        ArrayList<CategoryInfo> categories = ThemeUtils.getCategories(getContext());
        int count = 0;
        for (CategoryInfo category : categories) {
            // The array size is the highest id plus one, e.g. ids 0 to 5 give 6 names. Ids that
            // are skipped stay null.
            count = Math.max(count, category.id + 1);
        }
        // With no id of 0 or more the array is empty.
        String[] names = new String[count];
        for (CategoryInfo category : categories) {
            // The suggestions cell (-2) is filled from the dock, not chosen.
            if (category.id >= 0) {
                names[category.id] = category.name;
            }
        }
        // item.category preselects the option, which works because options are indexed by id.
        new OptionDialog(getContext(), getContext().getString(R.string.app_library), names, item.category,
                new CategoryChoiceListener(this, item)).show();
    }
}
