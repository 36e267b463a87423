/*
 * Gson models for the places list response, plus the Element interface that both Place and
 * Events.Event implement so the discover lists can render either kind the same way. Place answers
 * each Element call straight from its own fields. It never has a date to show. Links, Location and
 * Image are small value types shared by both places and events.
 */
package com.rensavik.android.models.net.response;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Places {

    /**
     * What a place and an event both show in the discover lists (the older screens read them
     * through this).
     */
    public interface Element {
        @Nullable
        Links getLinks();

        CharSequence getTitle();

        CharSequence getCategoryTitle(Resources resources);

        @Nullable
        Float getRating();

        /**
         * Gate for getDateFormatted: callers should only format a date when this returns true.
         */
        boolean hasDateToShow();

        @Nullable
        CharSequence getDateFormatted(Context context, Resources resources);

        Image getImage();

        CharSequence getAddress(Resources resources);

        Location getLocation();
    }

    /**
     * Each entry in the list wraps its place under a "place" key, matching the JSON shape.
     */
    public static class Wrapper {
        public final ArrayList<Place.Wrapper> places;

        public Wrapper(final ArrayList<Place.Wrapper> places) {
            this.places = places;
        }
    }

    public static class Place implements Element {
        public final String title;
        public final Image photo;
        @SerializedName("category_title")
        public final String categoryTitle;
        public final Location location;
        @Nullable
        Links links;
        @Nullable
        @SerializedName("rating_stars")
        Float ratingStars;

        public Place(final String title, final Image photo, final String categoryTitle, final Location location) {
            this.title = title;
            this.photo = photo;
            this.categoryTitle = categoryTitle;
            this.location = location;
        }

        /**
         * Dereferences photo, so it requires a non-null Image; unlike Event.getImage there is no
         * fallback here.
         */
        public String getImageUrl() {
            return photo.url;
        }

        /**
         * Returns the same field as getRating; both may be null when the JSON has no rating_stars.
         */
        @Nullable
        public Float getRatingStars() {
            return ratingStars;
        }

        @Nullable
        @Override
        public Links getLinks() {
            return links;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public CharSequence getCategoryTitle(final Resources resources) {
            // Returns the raw field with no localized fallback, unlike an event, so the result may
            // be null or empty.
            return categoryTitle;
        }

        @Nullable
        @Override
        public Float getRating() {
            return ratingStars;
        }

        @Override
        public boolean hasDateToShow() {
            // Places carry no dates, so this is fixed at false and getDateFormatted below always
            // returns null.
            return false;
        }

        @Nullable
        @Override
        public CharSequence getDateFormatted(final Context context, final Resources resources) {
            return null;
        }

        @Override
        public Image getImage() {
            return photo;
        }

        @Override
        public CharSequence getAddress(Resources resources) {
            // Requires a non-null location; the address itself is nullable.
            return location.address;
        }

        @Override
        public Location getLocation() {
            return location;
        }

        public static class Wrapper {
            public final Place place;

            public Wrapper(final Place place) {
                this.place = place;
            }
        }
    }

    public static class Links {
        /**
         * The JSON keys "app", "web" and "facebook" map onto these three fields; any of them may
         * be absent and left null.
         */
        @Nullable
        @SerializedName("app")
        public final String vespaUrl;

        @Nullable
        @SerializedName("web")
        public final String vespaWebUrl;

        @Nullable
        @SerializedName("facebook")
        public final String facebookUrl;

        public Links(@Nullable final String vespaUrl, @Nullable final String vespaWebUrl, @Nullable final String facebookUrl) {
            this.vespaUrl = vespaUrl;
            this.vespaWebUrl = vespaWebUrl;
            this.facebookUrl = facebookUrl;
        }
    }

    public static class Location {
        /**
         * The JSON uses short "lat" and "lon" keys. Missing values fall back to the primitive
         * default of 0.0.
         */
        @SerializedName("lat")
        public final double latitude;
        @SerializedName("lon")
        public final double longitude;
        @Nullable
        public final String address;
        /**
         * Boxed Float, so a missing distance in the JSON stays null rather than becoming 0.
         */
        public final Float distance;

        public Location(final double latitude, final double longitude, @Nullable final String address, final Float distance) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.address = address;
            this.distance = distance;
        }
    }

    public static class Image {
        public final String url;

        public Image(final String url) {
            this.url = url;
        }
    }
}
