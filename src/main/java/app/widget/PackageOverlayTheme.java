/*
 * Overlay theme for one package name, with a default background color parsed from a hex string and
 * the background shown by default; -1 is passed to the parent in place of a timestamp.
 */
package app.widget;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

public class PackageOverlayTheme extends AppItemInfo {
    @SerializedName("pkg")
    public String packageName;
    @SerializedName("colorBg")
    public int backgroundColor = Color.parseColor("#30111111");
    @SerializedName("showBg")
    public boolean showBackground = true;

    public PackageOverlayTheme(int id, int nameRes, String name) {
        super(-1L, id, nameRes, name);
    }
}
