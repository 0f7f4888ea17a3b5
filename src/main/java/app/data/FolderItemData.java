/*
 * Gson-mapped folder entry: a label and the app entries read from arrApp.
 */
package app.data;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class FolderItemData {

    @SerializedName("label")
    public String label;

    @SerializedName("arrApp")
    public ArrayList<AppItemData> apps;
}
