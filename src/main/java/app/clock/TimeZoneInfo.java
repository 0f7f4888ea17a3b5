package app.clock;

/**
 * One world-clock place: region code, country, tz database id, fixed UTC offset ("+0700") and
 * city. Saved inside the clock themes.
 */
public class TimeZoneInfo {

    public String region;
    public String country;
    public String zoneId;
    /**
     * Kept as text such as "+0700", separate from zoneId.
     */
    public String offset;
    public String city;

    /**
     * Arguments go in field order, unchecked; any of them may be null.
     */
    public TimeZoneInfo(String region, String country, String zoneId, String offset, String city) {
        this.region = region;
        this.country = country;
        this.zoneId = zoneId;
        this.offset = offset;
        this.city = city;
    }
}
