package com.dortanix.launcheriphone;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's Geocoder for a test that gives it a place: Robolectric's own shadow keeps its answer
 * per instance, and the app makes a new Geocoder for each look-up.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    /**
     * Static, so every new Geocoder sees the places a test puts here.
     */
    static final List<Address> places = new ArrayList<>();

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        // At most maxResults places, as a new list. An empty list if none are set.
        return new ArrayList<>(places.subList(0, Math.min(maxResults, places.size())));
    }
}
