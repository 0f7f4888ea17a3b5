/*
 * Launcher item for a folder. The icon fills the view, and setImage supplies a composed bitmap. It
 * carries the app list and category name that AppGridCell assigns.
 */
package app.home.widgets;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

import app.launcher.AppInfo2;
import app.launcher.ui.BaseItemView;

public class FolderIconView extends BaseItemView {

    public ArrayList<AppInfo2> apps;
    public String category;

    public FolderIconView(Context context) {
        super(context);
        addView(iconView, -1, -1);
    }

    public ArrayList<AppInfo2> getArr() {
        return apps;
    }

    public String getCategory() {
        return category;
    }

    public void setImage(Bitmap bitmap) {
        iconView.setImageBitmap(bitmap);
    }


}
