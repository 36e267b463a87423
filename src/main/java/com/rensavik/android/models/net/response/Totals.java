package com.rensavik.android.models.net.response;

import com.google.gson.annotations.SerializedName;

import org.threeten.bp.ZonedDateTime;

public class Totals implements PubNubNotification {
    Integer fans;
    Integer matches;
    Integer favourites;
    @SerializedName("timeline_updated_at")
    ZonedDateTime timelineUpdatedAt;
    @SerializedName("notifications_updated_at")
    ZonedDateTime notificationsUpdatedAt;
    @SerializedName("unread_messages")
    Integer unreadMessages;

    @SerializedName("primary_inbox_dot")
    boolean primaryInboxUnread = false;

    @SerializedName("requests_inbox_dot")
    boolean requestsInboxUnread = false;

    /** How many members viewed the profile (the "who checked you out" count). */
    @SerializedName("viewed_me")
    Integer viewedMeCount;

    /** New profile views since the list was last opened. */
    @SerializedName("viewed_me_dot")
    boolean viewedMeDot = false;

    /** Awards the member has received; null when the answer leaves it out. */
    @SerializedName("awards")
    Long awards;

    public Long getAwards() {
        return awards;
    }

    // Not present in api response, flagged if any unread activity after a new pubnub notification
    transient boolean timelineUnread = false;

    transient int notificationsUnread = 0;

    // initial empty cell that pops up before first load finishes
    transient boolean isReal = true;

    public Totals(){}

    public Integer getFavourites() {
        return favourites;
    }

    public Integer getFans() {
        return fans;
    }

    public Integer getMatches() {
        return matches;
    }

    public ZonedDateTime getTimelineUpdatedAt() {
        return timelineUpdatedAt;
    }

    public ZonedDateTime getNotificationsUpdatedAt() {
        return notificationsUpdatedAt;
    }

    public Integer getUnreadMessages() {
        return unreadMessages;
    }

    public boolean getPrimaryInboxUnread() {
        return primaryInboxUnread;
    }

    public void setPrimaryInboxUnread(boolean primaryInboxUnread) {
        this.primaryInboxUnread = primaryInboxUnread;
    }

    public Integer getViewedMeCount() {
        return viewedMeCount;
    }

    public boolean getViewedMeDot() {
        return viewedMeDot;
    }

    public void setViewedMeDot(boolean viewedMeDot) {
        this.viewedMeDot = viewedMeDot;
    }

    public boolean getRequestsInboxUnread() {
        return requestsInboxUnread;
    }

    public void setRequestsInboxUnread(boolean requestsInboxUnread) {
        this.requestsInboxUnread = requestsInboxUnread;
    }

    public boolean isTimelineUnread() {
        return timelineUnread;
    }

    public int getUnreadNotifications() {
        return notificationsUnread;
    }

    /**
     * Only non-null counts and timestamps overwrite, so a partial payload keeps earlier values.
     * Inbox dots and unread flags are left untouched, while isReal is always replaced.
     */
    public void update(Totals newTotals) {
        if(newTotals.favourites != null) { favourites = newTotals.favourites; }
        if(newTotals.fans != null) { fans = newTotals.fans; }
        if(newTotals.matches != null) { matches = newTotals.matches; }
        if(newTotals.timelineUpdatedAt != null) { timelineUpdatedAt = newTotals.timelineUpdatedAt; }
        if(newTotals.notificationsUpdatedAt != null) { notificationsUpdatedAt = newTotals.notificationsUpdatedAt; }
        if(newTotals.unreadMessages != null) { unreadMessages = newTotals.unreadMessages; }
        if(newTotals.viewedMeCount != null) { viewedMeCount = newTotals.viewedMeCount; }
        isReal = newTotals.isReal;
    }

    /**
     * A placeholder with every count null and isReal false.
     */
    public static Totals buildEmptyTotals() {
        Totals totals = new Totals();
        totals.isReal = false;
        return totals;
    }

    public void flagActivityUnread() {
        timelineUnread = true;
        // Set to 1 rather than incremented, so repeated calls still leave it at 1.
        notificationsUnread = 1;
    }

    public void flagGlobalTimelineRead() {
        timelineUnread = false;
    }

    public void flagNotificationsRead() {
        notificationsUnread = 0;
    }

    public boolean isAllActivityRead() {
        // True only after both the timeline and the notifications have been marked read.
        return !timelineUnread && notificationsUnread == 0;
    }

    public boolean isReal() {
        return isReal;
    }

}
