// Stand-in for the Smaato ad SDK, which no registry serves: only the members this project calls.
// The ad servers are not reachable here, so every load and prebid ends with a network error on the
// main thread.
package com.smaato.sdk.core;

/** A location fix sent for ad targeting. */
public final class LatLng {
    private final double latitude;
    private final double longitude;
    private final float locationAccuracy;
    private final long locationTimestamp;

    public LatLng(double latitude, double longitude, float locationAccuracy, long locationTimestamp) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.locationAccuracy = locationAccuracy;
        this.locationTimestamp = locationTimestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getLocationAccuracy() {
        return locationAccuracy;
    }

    public long getLocationTimestamp() {
        return locationTimestamp;
    }
}
