/*
 * Gson-mapped fields of one app entry: label, icon path, package, class name and the appIconChange
 * int.
 */
package app.data;

import com.google.gson.annotations.SerializedName;

public class AppItemData {

    @SerializedName("appIconChange")
    public int iconChange;

    @SerializedName("label")
    public String label;

    @SerializedName("pathIcon")
    public String pathIcon;

    @SerializedName("pkg")
    public String pkg;

    @SerializedName("className")
    public String className;
}
