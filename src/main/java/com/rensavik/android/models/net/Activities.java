/*
 * Models an activity feed response as read by Gson: a Wrapper holds one page of Activity.Wrapper
 * entries plus Pagination, and each entry wraps an Activity. An Activity carries a required id,
 * title, action, owner flag and creation time, alongside an optional thumbnail, reactions, photos,
 * profile, member list and call-to-action button. JSON keys differ from field names only where
 * @SerializedName says so, such as created_at and owned_by_me. Reactions is the only part with a
 * setter, so the like state can change locally after parsing.
 */
package com.rensavik.android.models.net;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.response.MemberList;

import java.util.ArrayList;

import org.threeten.bp.ZonedDateTime;

public final class Activities {

    /**
     * Holds the previous and next page references from the response; either may be null, and only
     * next has a getter here, so callers paging forward must handle null.
     */
    public static class Pagination {

        @Nullable
        final String previous;

        @Nullable
        final String next;

        public Pagination(@Nullable String previous, @Nullable String next) {
            this.previous = previous;
            this.next = next;
        }

        @Nullable
        public String getNext() {
            return next;
        }
    }

    /**
     * Top level of a feed page: the entries in response order and the pagination needed to request
     * the page after it.
     */
    public static class Wrapper {

        final ArrayList<Activity.Wrapper> activities;
        final Pagination pagination;

        public Wrapper(ArrayList<Activity.Wrapper> activities, Pagination pagination) {
            this.activities = activities;
            this.pagination = pagination;
        }

        public ArrayList<Activity.Wrapper> getActivities() {
            return activities;
        }

        public Pagination getPagination() {
            return pagination;
        }
    }

    public static class Activity {

        /**
         * Each list item nests its Activity under an activity object, which this class mirrors so
         * Gson can reach it.
         */
        public static class Wrapper {

            final Activity activity;

            public Wrapper(Activity activity) {
                this.activity = activity;
            }

            public Activity getActivity() {
                return activity;
            }
        }

        public static class Thumbnail {

            @NonNull
            final String url;

            public Thumbnail(@NonNull String url) {
                this.url = url;
            }

            @NonNull
            public String getUrl() {
                return url;
            }
        }

        /**
         * Photo URLs in three sizes, read from snake_case keys; entries in the photos list arrive
         * one level deeper, through Photo.Wrapper.
         */
        public static class Photo {

            public static class Wrapper {

                @NonNull
                final Photo photo;

                public Wrapper(@NonNull Photo photo) {
                    this.photo = photo;
                }

                @NonNull
                public Photo getPhoto() {
                    return photo;
                }
            }

            @SerializedName("thumbnail_large_url")
            @NonNull
            final String thumbnailLargeUrl;

            @SerializedName("full_large_url")
            @NonNull
            final String fullLargeUrl;

            @SerializedName("square_url")
            @NonNull
            final String squareUrl;

            public Photo(@NonNull String thumbnailLargeUrl, @NonNull String fullLargeUrl, @NonNull String squareUrl) {
                this.thumbnailLargeUrl = thumbnailLargeUrl;
                this.fullLargeUrl = fullLargeUrl;
                this.squareUrl = squareUrl;
            }

            @NonNull
            public String getSquareUrl() {
                return squareUrl;
            }

            @NonNull
            public String getFullLargeUrl() {
                return fullLargeUrl;
            }
        }

        public static class CtaButton {

            final String title;

            public CtaButton(String title) {
                this.title = title;
            }

            public String getTitle() {
                return title;
            }
        }

        /**
         * Like count and whether the current user has reacted to the activity.
         */
        public static class Reactions {

            @SerializedName("total")
            final int totalLikes;

            /**
             * Defaults to false, which is also the value when the key is absent; setLikedByUser
             * changes it in place while totalLikes stays final, so toggling does not adjust
             * getTotalLikes.
             */
            @SerializedName("reacted_to_by_me")
            boolean likedByUser = false;

            public Reactions(int totalLikes) {
                this.totalLikes = totalLikes;
            }

            public int getTotalLikes() {
                return totalLikes;
            }

            public boolean isLikedByUser() {
                return likedByUser;
            }

            public void setLikedByUser(boolean liked) {
                likedByUser = liked;
            }
        }

        @NonNull
        final String id;

        @NonNull
        final String title;

        @NonNull
        final String action;

        @SerializedName("owned_by_me")
        final boolean ownedByMe;

        @Nullable
        Thumbnail thumbnail;

        @Nullable
        Reactions reactions;

        @SerializedName("created_at")
        @NonNull
        final ZonedDateTime createdAt;

        @Nullable
        ArrayList<Photo.Wrapper> photos;

        /**
         * profile holds a single member and members holds a list; both reuse the member-search
         * models.
         */
        @Nullable
        MemberList.MemberSearchResult profile;

        @Nullable
        ArrayList<MemberList.MemberWrapper> members;

        @Nullable
        CtaButton cta;

        /**
         * Takes only the required fields; the nullable parts stay null after construction, any of
         * them may be absent for a given activity, and so each of their getters can return null.
         */
        public Activity(@NonNull String id, @NonNull String title, @NonNull String action, boolean ownedByMe, @NonNull ZonedDateTime createdAt) {
            this.id = id;
            this.title = title;
            this.action = action;
            this.ownedByMe = ownedByMe;
            this.createdAt = createdAt;
        }

        @NonNull
        public String getId() {
            return id;
        }

        @NonNull
        public String getTitle() {
            return title;
        }

        @NonNull
        public String getAction() {
            return action;
        }

        public boolean isOwnedByMe() {
            return ownedByMe;
        }

        @Nullable
        public Thumbnail getThumbnail() {
            return thumbnail;
        }

        @NonNull
        public ZonedDateTime getCreatedAt() {
            return createdAt;
        }

        @Nullable
        public ArrayList<Photo.Wrapper> getPhotos() {
            return photos;
        }

        @Nullable
        public MemberList.MemberSearchResult getProfile() {
            return profile;
        }

        @Nullable
        public ArrayList<MemberList.MemberWrapper> getMembers() {
            return members;
        }

        @Nullable
        public CtaButton getCta() {
            return cta;
        }

        @Nullable
        public Reactions getReactions() {
            return reactions;
        }
    }
}
