/*
 * World clock widget theme with a style, default 0, and four time zone slots stored under t1 to
 * t4. Every instance built through the constructor gets four fresh default TimeZoneInfo objects
 * from the field initializers, and new themes pass the current time as the first parent argument.
 */
package app.widget;

import app.clock.TimeZoneInfo;
import com.google.gson.annotations.SerializedName;
import app.launcher.AppItemInfo;

public class WorldClockTheme extends AppItemInfo {

    @SerializedName("style")
    public int style = 0;
    @SerializedName("t1")
    public TimeZoneInfo firstZone = new TimeZoneInfo("VNM", "Viet Nam", "Asia/Ho_Chi_Minh", "+0700", "Ha Noi");
    @SerializedName("t2")
    public TimeZoneInfo secondZone = new TimeZoneInfo("FRA", "France", "Europe/Paris", "+0100", "Paris");
    @SerializedName("t3")
    public TimeZoneInfo thirdZone = new TimeZoneInfo("USA", "United States", "America/New_York", "-0400", "New York");
    @SerializedName("t4")
    public TimeZoneInfo fourthZone = new TimeZoneInfo("GBR", "United Kingdom", "Europe/London", "+0000", "London");

    public WorldClockTheme(int id, int nameRes, String name) {
        super(System.currentTimeMillis(), id, nameRes, name);
    }
}
