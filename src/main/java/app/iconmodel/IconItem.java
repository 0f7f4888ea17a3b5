package app.iconmodel;

import com.google.gson.annotations.SerializedName;

/**
 * One icon entry: its name and the image it shows. The icon catalogue (assets/icon.json) and the
 * icon widgets' "arrIcon" lists hold these.
 */
public class IconItem {

    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
}
