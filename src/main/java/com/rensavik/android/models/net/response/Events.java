/*
 * Models the events list response for Gson: Wrapper holds a list of Event.Wrapper, each wrapping
 * one Event. Event implements the shared Places.Element contract used by the discover lists, and
 * it borrows from its linked Place when its own data is missing. Rating, image and the address
 * text can all come from that Place. Because of this, every Event is expected to carry a non-null
 * place.
 */
package com.rensavik.android.models.net.response;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.R;
import com.rensavik.android.utils.TextUtils;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.ZonedDateTime;

public class Events {

    public static class Wrapper {
        public final ArrayList<Event.Wrapper> events;

        public Wrapper(final ArrayList<Event.Wrapper> events) {
            this.events = events;
        }
    }

    public static class Event implements Places.Element {
        public final String title;
        @SerializedName("category_title")
        public final String categoryTitle;
        @SerializedName("start_date")
        public final ZonedDateTime startDate;
        @SerializedName("end_date")
        public final ZonedDateTime endDate;
        public final Places.Image photo;
        /**
         * Not final and has no constructor argument, so it is only ever set by Gson from the JSON;
         * it stays null when the key is absent.
         */
        @Nullable
        Places.Links links;
        public final Places.Place place;

        @Nullable
        @SerializedName("rating_stars")
        Float ratingStars;

        public Event(final String title, final String categoryTitle, final ZonedDateTime startDate, final ZonedDateTime endDate, final Places.Image photo, final Places.Place place) {
            this.title = title;
            this.categoryTitle = categoryTitle;
            this.startDate = startDate;
            this.endDate = endDate;
            this.photo = photo;
            this.place = place;
        }

        @Nullable
        @Override
        public Places.Links getLinks() {
            return links;
        }

        @Override
        public CharSequence getTitle() {
            return title;
        }

        @Override
        public CharSequence getCategoryTitle(final Resources resources) {
            // A category title that TextUtils reports as empty falls back to the localized generic
            // events title, so the list never shows a blank category.
            return TextUtils.isNotEmpty(categoryTitle) ? categoryTitle : resources.getString(R.string.discover_category_title_for_events);
        }

        @Nullable
        @Override
        public Float getRating() {
            // The event's own rating wins; otherwise the place's rating is used, which may itself
            // be null, so callers must still handle a null result.
            return ratingStars != null ? ratingStars : place.ratingStars;
        }

        @Override
        public boolean hasDateToShow() {
            // getDateFormatted reads startDate and, for far dates, endDate, so callers should
            // check this before formatting.
            return startDate != null && endDate != null;
        }

        @Nullable
        @Override
        public CharSequence getDateFormatted(final Context context, final Resources resources) {
            final long currentDate = System.currentTimeMillis();
            final long startDateTimeInMillis = startDate.toInstant().toEpochMilli();

            // Taking the absolute value treats past and future starts alike: a start 36 hours ago
            // or ahead both give 36h.
            final long difference = Math.abs(startDateTimeInMillis - currentDate);

            //If start date is within 2 days range then shows relative time span
            return difference > TimeUnit.DAYS.toMillis(2) ?
                    DateUtils.formatDateRange(context, startDateTimeInMillis, endDate.toInstant().toEpochMilli(), 0) : DateUtils.getRelativeTimeSpanString(startDateTimeInMillis);
        }

        /**
         * Uses the event's own photo only when both the Image and its url are non-null; otherwise
         * it returns the place's photo.
         */
        @Override
        public Places.Image getImage() {
            return photo != null && photo.url != null ? photo : place.photo;
        }

        @Override
        public CharSequence getAddress(Resources resources) {
            // Three outcomes: with a title and an address, both are combined through the
            // discover_event_address format. With only a title, the title alone is returned. With
            // no title, the address is returned, and it may be null.
            final String placeTitle = place.title;

            if (TextUtils.isNotEmpty(placeTitle)) {
                final String placeAddress = place.location.address;

                final boolean hasAddress = TextUtils.isNotEmpty(placeAddress);
                return hasAddress ? resources.getString(R.string.discover_event_address, placeTitle, placeAddress) : placeTitle;
            }

            return place.location.address;
        }

        @Override
        public Places.Location getLocation() {
            return place.location;
        }

        /**
         * Mirrors JSON where each list item nests the event under an "event" key.
         */
        public static class Wrapper {
            public final Event event;

            public Wrapper(final Event event) {
                this.event = event;
            }
        }
    }
}
