/*
 * Builds a property map that describes a location, either from an Android location fix (latitude,
 * longitude and the provider as source) or from city, state and country text tagged with the
 * source "profile". Every entry goes through put into an ArrayMap, and putSource writes the
 * "locationSource" key, so a later call replaces the earlier source.
 */
package io.wondrous.sns.tracking;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import com.meetme.util.Strings;

import java.util.Map;

public class Location implements Properties {

    private Map<String, Object> properties = new ArrayMap<>();

    public Location(@NonNull android.location.Location location) {
        put("latitude", location.getLatitude());
        put("longitude", location.getLongitude());
        putSource(location.getProvider());
    }

    public Location(@Nullable String city, @Nullable String state, @Nullable String country) {
        // Null or empty parts are left out, so a Location built from three empty strings holds
        // only locationSource.
        if (!Strings.isEmpty(city)) {
            put("city", city);
        }
        if (!Strings.isEmpty(state)) {
            put("state", state);
        }
        if (!Strings.isEmpty(country)) {
            put("country", country);
        }
        putSource("profile");
    }

    public static Location fromCityStateCountryArray(String[] cityStateCountryArray) {
        String city = "";
        String state = "";
        String country = "";
        // A null array, or one whose length is not exactly three, falls back to empty strings and
        // yields a Location with only the "profile" source.
        if (cityStateCountryArray != null && cityStateCountryArray.length == 3) {
            city = cityStateCountryArray[0];
            state = cityStateCountryArray[1];
            country = cityStateCountryArray[2];
        }

        return new Location(city, state, country);
    }

    @NonNull
    @Override
    public Map<String, Object> getProperties() {
        return properties;
    }

    @Override
    public void put(@NonNull String key, @NonNull Object value) {
        properties.put(key, value);
    }

    public Location putSource(String locationSource) {
        put("locationSource", locationSource);
        return this;
    }
}
