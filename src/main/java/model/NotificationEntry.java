package model;

import com.google.gson.annotations.SerializedName;

/**
 * Badge count of one package, saved as a JSON list under "count_noti".
 */
public class NotificationEntry {

    /**
     * Fixed JSON keys, so renaming the fields does not change the saved "count_noti" format.
     */
    @SerializedName("packageName")
    public String packageName;
    @SerializedName("count")
    public int count;

    public NotificationEntry(String packageName, int count) {
        this.packageName = packageName;
        this.count = count;
    }
}
