/*
 * Models the server's activity feed and notification responses. Activities.Wrapper holds one page
 * of Activity.Wrapper entries plus Pagination, and each Activity carries the text, action and
 * timestamp of one item along with optional feed parts: thumbnail, comment summary, photos,
 * members, profile, call-to-action button, reactions, awards and carousel metadata. Gson fills the
 * fields from the keys named in @SerializedName; screens read them through getters and change only
 * a few in place, such as the muted flag, boost state, awards flag and member list.
 */
package com.rensavik.android.models.net.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.threeten.bp.ZonedDateTime;

public final class Activities {

    public static class Wrapper {
        final ArrayList<Activity.Wrapper> activities;
        final Pagination pagination;
        /**
         * Not set by the constructor; it is filled by Gson from "title" or assigned directly.
         */
        public String title;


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

    /**
     * Keeps the previous and next page values as received; only next has a getter.
     */
    public static class Pagination {
        final String previous;
        final String next;

        public Pagination(String previous, String next) {
            this.previous = previous;
            this.next = next;
        }

        public String getNext() {
            return next;
        }

    }

    public static class Activity {

        /**
         * Holds activity type values for comparison with getActivityType().
         */
        public static class TYPE {
            public static final String VIEW_ME_CAROUSEL = "viewed_me_carousel";
        }

        /**
         * Nested activities of this item, each in its own Wrapper, read through getActivities.
         */
        ArrayList<Wrapper> activities;

        /**
         * Envelope for one activity, used both in page lists and in an activity's nested
         * activities.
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

        public static final String TYPE_INTERESTS = "set_interests";

        final String id;
        public String title;
        final String body;
        final String action;

        /**
         * Primitive, so a response without "owned_by_me" reads as false.
         */
        @SerializedName("owned_by_me")
        final boolean ownedByMe;

        @SerializedName("created_at")
        final ZonedDateTime createdAt;

        //feed items
        Thumbnail thumbnail;
        /**
         * Null when the response has no "comments"; getTotalComments and getLastComment read it
         * without a check.
         */
        @SerializedName("comments")
        private CommentData commentData;
        ArrayList<Photo.Wrapper> photos;
        /**
         * May be null when not sent; findMemberIndex and removeMemberById handle that by finding
         * nothing.
         */
        ArrayList<MemberList.MemberWrapper> members;
        MemberList.MemberSearchResult profile;
        CtaButton cta;
        @SerializedName("activity_type")
        String activityType;
        /**
         * Each accepts_* flag is primitive, so a missing key reads as false and the action counts
         * as not offered; the is* and get* methods below return these flags unchanged.
         */
        @SerializedName("accepts_comments") boolean acceptsComments;
        @SerializedName("accepts_reactions") boolean acceptsReactions;
        @SerializedName("accepts_ignores") boolean acceptsIgnores;
        @SerializedName("accepts_reports") boolean acceptsReports;
        @SerializedName("accepts_shares") boolean acceptsShares;
        @SerializedName("accepts_awards") boolean acceptsAwards;
        /**
         * Whether the member muted this notification (the screens flip it on mute/unmute), and
         * whether its kind can be muted at all.
         */
        @SerializedName("muted") boolean muted;
        @SerializedName("mutable") boolean mutable;

        public boolean isMuted() {
            return muted;
        }

        /**
         * Changes only this local object; nothing here tells the server.
         */
        public void setMuted(boolean muted) {
            this.muted = muted;
        }

        public boolean isMutable() {
            return mutable;
        }

        Reactions reactions;

        /**
         * Analytics values keyed by name as sent in "activity_analytics"; the values are untyped,
         * so readers must check their types.
         */
        @SerializedName("activity_analytics")
        public HashMap<String,Object> analytics;

        @SerializedName("carousel_style")
        String carouselStyle;

        @SerializedName("bottom_heading")
        private String bottomHeading;

        @SerializedName("top_right_nav_text")
        public String topRightNavText;

        @SerializedName("top_right_nav_action")
        public String topRightNavAction;

        @SerializedName("awards")
        public AwardsInfo awardsInfo;

        /**
         * Extra data of carousel activities (the live-video carousel's function, index and
         * whether the live home shows); null for plain feed items.
         */
        @SerializedName("metadata")
        ActivityMetaData activityMetaData;

        public ActivityMetaData getActivityMetaData() {
            return activityMetaData;
        }

        /**
         * The moment's boost state as the server names it ("pending", "boosted", ...); the boost
         * button sets it locally after a purchase.
         */
        @SerializedName("boost_state")
        String boostStateString;

        /** The line above a profile's activity naming where it comes from; null when not sent. */
        @SerializedName("source_header")
        String sourceHeader;

        public String getSourceHeader() {
            return sourceHeader;
        }

        /** The activity can be boosted (the boost button shows for it). */
        @SerializedName("accepts_boosts")
        boolean acceptsBoosts;

        public boolean getAcceptsBoosts() {
            return acceptsBoosts;
        }

        public String getBoostStateString() {
            return boostStateString;
        }

        /**
         * Only updates the local value.
         */
        public void setBoostStateString(String boostStateString) {
            this.boostStateString = boostStateString;
        }

        /**
         * Returns the primitive boxed; setAcceptsAwards unboxes its argument, so passing null
         * throws NullPointerException.
         */
        public Boolean getAcceptsAwards() { return acceptsAwards;}

        public void setAcceptsAwards(Boolean b) {
            acceptsAwards = b;
        }

        /**
         * Takes body before title, unlike the field order, so callers must pass them in this
         * order; the optional feed parts stay null and the flags false.
         */
        public Activity(String id, String body, String title, String action, boolean ownedByMe, ZonedDateTime createdAt) {
            this.id = id;
            this.title = title;
            this.body = body;
            this.action = action;
            this.ownedByMe = ownedByMe;
            this.createdAt = createdAt;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getAction() {
            return action;
        }

        public boolean isOwnedByMe() {
            return ownedByMe;
        }

        public Thumbnail getThumbnail() {
            return thumbnail;
        }

        public ZonedDateTime getCreatedAt() {
            return createdAt;
        }

        public boolean isCommentable() {
            return acceptsComments;
        }

        public boolean isIgnorable() {
            return acceptsIgnores;
        }

        public boolean isReportabble() {
            return acceptsReports;
        }

        public boolean isReactable() {
            return acceptsReactions;
        }

        public boolean isShareable() {
            return acceptsShares;
        }

        public ArrayList<Photo.Wrapper> getPhotos() {
            return photos;
        }

        public MemberList.MemberSearchResult getProfile() {
            return profile;
        }

        public ArrayList<MemberList.MemberWrapper> getMembers() {
            return members;
        }

        /**
         * Removes the first member whose id equals memberId from the live members list and returns
         * its wrapper, or returns null and leaves the list unchanged when findMemberIndex finds
         * none.
         */
        public MemberList.MemberWrapper removeMemberById(Long memberId){
            int position = findMemberIndex(memberId);
            if(position < 0) return null;
            else return members.remove(position);
        }


        /**
         * Linear search returning the first matching position, or -1 when the list or the id is
         * null or no member matches.
         */
        public int findMemberIndex(Long memberId){
            if(members == null || memberId == null){
                return -1;
            }

            for(int i = 0 ; i < members.size() ; i++){
                Long id = members.get(i).getMember().id;
                // Compared with equals because == on two Long objects compares references and
                // would miss equal ids outside the small cached range; members with a null id are
                // skipped.
                if(id !=null && id.equals(memberId)){
                    return i;
                }
            }

            return -1;
        }

        public void setMembers(ArrayList<MemberList.MemberWrapper> members) {
            this.members = members;
        }

        public ArrayList<Wrapper> getActivities() {
            return activities;
        }

        public CtaButton getCta() {
            return cta;
        }

        public Reactions getReactions() {
            return reactions;
        }

        public String getActivityType() {
            return activityType;
        }

        public String getBottomHeading() {
            return bottomHeading;
        }

        /**
         * Both comment getters require commentData; for an activity sent without "comments" they
         * throw NullPointerException.
         */
        public int getTotalComments() { return commentData.getCount(); }

        public Comment getLastComment() { return commentData.getLastComment(); }

        public boolean isCarousel() {
            // The literal is the receiver, so a null carouselStyle gives false instead of
            // throwing; only the exact value "full" counts.
            return "full".equals(carouselStyle);
        }

        public boolean isCustomView(){
            // A custom view needs both a CTA button and its style; a CTA without a style is not
            // custom.
            return cta != null && cta.style != null;
        }

        /**
         * Button shown with the activity: its title, the style that makes isCustomView true, and
         * the endpoint sent as "tap_confirm_endpoint".
         */
        public static class CtaButton {
            final String title;

            @SerializedName("style")
            final CtaStyle style;

            @SerializedName ("tap_confirm_endpoint")
            final String campaignEndpoint;

            public CtaButton(String title, CtaStyle style, String campaignEndpoint) {
                this.title = title;
                this.style = style;
                this.campaignEndpoint = campaignEndpoint;
            }

            public String getTitle() {
                return title;
            }

            public CtaStyle getStyle() {
                return style;
            }

            public String getCampaignEndpoint() {
                return campaignEndpoint;
            }
        }

        /**
         * Comment summary as received under "comments": the total count and the latest comment,
         * null when "last_comment" is absent.
         */
        public static class CommentData {
            final int total;

            @SerializedName("last_comment")
            final Comment lastComment;

            public CommentData(int total, Comment lastComment) {
                this.total = total;
                this.lastComment = lastComment;
            }

            public int getCount() {
                return total;
            }

            public Comment getLastComment() {
                return lastComment;
            }
        }

        /**
         * Thumbnail picture of the item, given only by its URL.
         */
        public static class Thumbnail {
            final String url;

            public Thumbnail(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }
        }
    }

}
