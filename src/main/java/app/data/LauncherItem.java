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
import app.widget.TextItem;
import app.widget.WorldClockTheme;

import app.json.ConfigKey;

public class LauncherItem {
    @ConfigKey("x")
    public float posX;

    @ConfigKey("y")
    public float posY;

    @ConfigKey("ItemDataApp")
    public AppItemData app;

    @ConfigKey("ItemDataFolder")
    public FolderItemData folder;

    @ConfigKey("itemWidgetAnalog")
    public BubbleTheme widgetAnalog;

    @ConfigKey("itemWidgetClock")
    public WorldClockTheme widgetClock;

    @ConfigKey("itemWidgetColorClock")
    public ItemTimeTheme widgetColorClock;

    @ConfigKey("itemWidgetBattery")
    public AvatarTheme widgetBattery;

    @ConfigKey("itemWidgetCountdown")
    public IconListTheme widgetCountdown;

    @ConfigKey("itemWidgetDayCounter")
    public IconMessageTheme widgetDayCounter;

    @ConfigKey("itemWidgetCalendar")
    public DayTheme widgetCalendar;

    @ConfigKey("itemWidgetWeather")
    public TextItem widgetWeather;

    @ConfigKey("itemWidgetContact")
    public ContactListTheme widgetContact;

    @ConfigKey("itemWidgetPhoto")
    public PhotoListTheme widgetPhoto;

    @ConfigKey("itemWidgetSystem")
    public PackageOverlayTheme widgetSystem;
}
