package app.iconmodel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One icon entry: its name and the image it shows. The icon catalogue (assets/icon.json) is a list
 * of named groups whose "icons" hold the entries; the icon widgets' "arrIcon" lists hold entries.
 */
public class IconItem {

    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;
    /**
     * Set on catalogue groups; an entry without an "icons" key leaves this field null.
     */
    @SerializedName("icons")
    public ArrayList<IconItem> icons;
}
