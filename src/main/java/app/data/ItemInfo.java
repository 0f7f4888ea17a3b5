/*
 * Package, class name and category of one app, serialized by Gson; one constructor copies them
 * from an AppInfo2 and the empty one leaves defaults.
 */
package app.data;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppInfo2;

public class ItemInfo {

    public ItemInfo(AppInfo2 app) {
        this.pkg = app.packageName;
        this.className = app.className;
        this.category = app.category;
    }

    public ItemInfo(){

    }

    @SerializedName("pkg")
    public String pkg;
    @SerializedName("className")
    public String className;
    @SerializedName("category")
    public int category;

}
