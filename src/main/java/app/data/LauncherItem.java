/*
 * Describes one stored launcher item for Gson: an x/y position plus one slot per item kind, which
 * is an app, a folder, or one of eleven widget types. Nothing in the class ties the slots
 * together, so code that reads an item has to check which slot is non-null. The JSON keys, not the
 * field names, define the stored format.
 */
package app.data;

import app.widget.AvatarTheme;
import app.widget.BubbleTheme;
import app.widget.ContactListTheme;
import app.widget.DayTheme;
import app.widget.IconListTheme;
import app.widget.IconMessageTheme;
import app.widget.ItemTimeTheme;
import app.widget.PackageOverlayTheme;
import app.widget.PhotoListTheme;
import widgetmodel.WeatherWidgetInfo;
import app.widget.WorldClockTheme;

import com.google.gson.annotations.SerializedName;

public class LauncherItem {
    /**
     * Stored under the short keys x and y; the float values are kept as read, with no unit
     * conversion here.
     */
    @SerializedName("x")
    public float posX;

    @SerializedName("y")
    public float posY;

    @SerializedName("ItemDataApp")
    public AppItemData app;

    @SerializedName("ItemDataFolder")
    public FolderItemData folder;

    /**
     * The JSON key, not the field or type name, decides which widget slot an entry fills, so
     * renaming a key stops earlier saved data from loading into it.
     */
    @SerializedName("itemWidgetAnalog")
    public BubbleTheme widgetAnalog;

    @SerializedName("itemWidgetClock")
    public WorldClockTheme widgetClock;

    @SerializedName("itemWidgetColorClock")
    public ItemTimeTheme widgetColorClock;

    @SerializedName("itemWidgetBattery")
    public AvatarTheme widgetBattery;

    @SerializedName("itemWidgetCountdown")
    public IconListTheme widgetCountdown;

    @SerializedName("itemWidgetDayCounter")
    public IconMessageTheme widgetDayCounter;

    @SerializedName("itemWidgetCalendar")
    public DayTheme widgetCalendar;

    @SerializedName("itemWidgetWeather")
    public WeatherWidgetInfo widgetWeather;

    @SerializedName("itemWidgetContact")
    public ContactListTheme widgetContact;

    @SerializedName("itemWidgetPhoto")
    public PhotoListTheme widgetPhoto;

    @SerializedName("itemWidgetSystem")
    public PackageOverlayTheme widgetSystem;
}
