package app.launcher;

import com.google.gson.annotations.SerializedName;

public class AppItemInfo extends AppInfo{
    public AppItemInfo(long itemID, int spanX, int spanY, String label) {
        // 2 is passed as itemType, which AppInfo does not store.
        super(2, label);
        this.itemId = itemID;
        this.spanX = spanX;
        this.spanY = spanY;
    }

    @SerializedName("id")
    public long itemId;
    @SerializedName("locX")
    public int positionX = -1; //tọa độ x trên desktop
    @SerializedName("locY")
    public int positionY = -1; // tọa độ y trên desktop
}
