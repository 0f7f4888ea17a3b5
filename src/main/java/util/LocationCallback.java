package util;

/**
 * Result of a one-shot location request: {latitude, longitude} as strings, or a failure.
 */
public interface LocationCallback {
    void onFailed();

    /**
     * location[0] is the latitude and location[1] the longitude, both as text.
     */
    void onLocation(String[] location);
}
