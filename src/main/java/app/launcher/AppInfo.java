/*
 * Base grid item holding a cell span (1×1 by default) and a label; area() returns the cell count,
 * so a 2×3 span gives 6.
 */
package app.launcher;

import com.google.gson.annotations.SerializedName;

public class AppInfo {
    @SerializedName("spanX")
    public int spanX = 1;
    @SerializedName("spanY")
    public int spanY = 1;

    @SerializedName("label")
    public String label;

    public AppInfo(int itemType, String label) {
        this.label = label;
    }

    public int area() {
        return spanX * spanY;
    }
}
