/*
 * Models one conversation in an inbox list: the last message, the other member's profile, an
 * unread count and an inbox indicator string. Gson fills it from JSON, or the two-argument
 * constructor builds it locally from a full member record and a message. getInbox and setInbox
 * convert between the indicator string and ChatsInteractor's Inbox type. Two heads are equal when
 * their profiles have the same id.
 */
package com.rensavik.android.models.net.conversation;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.chat.ChatsInteractor;
import com.rensavik.android.chat.ChatsInteractor.Companion.Inbox;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.MemberList;

import javax.support.v8.util.ObjectsCompat;

public class ConversationHead {

    public static final String TYPE_SHARE_PHOTO = "share_photo";
    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_FORWARD_PROFILE = "fav_forward";
    public static final String TYPE_RECEIPT = "receipt";
    public static final String TYPE_HEART = "heart";
    public static final String TYPE_STICKER = "sticker";
    public static final String TYPE_CREATED = "created_message";
    public static final String TYPE_DELETED = "deleted_message";
    public static final String TYPE_PERMISSION_REQUEST = "permission_request";
    public static final String TYPE_PERMISSION_RESPONSE = "permission_response";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_WEB_VIEW = "web_view";

    @SerializedName("last_message")
    ConversationLastMessage lastMessage;
    Profile profile;
    @SerializedName("unread_count")
    int unreadCount;

    @SerializedName("inbox")
    String inboxIndicator;

    public ConversationHead() {
    }

    public ConversationHead(FullMemberWrapper.FullMember member, ConversationLastMessage lastMessage) {
        this.lastMessage = lastMessage;
        profile = Profile.getProfile(member);
        // A locally built head starts with an unread count of 1.
        unreadCount = 1;
    }

    public ConversationLastMessage getLastMessage() {
        return lastMessage;
    }

    /**
     * Looked up from the stored string on each call; how unknown or null indicators map is decided
     * in Inbox.Companion.getInbox.
     */
    public ChatsInteractor.Companion.Inbox getInbox() {
        return Inbox.Companion.getInbox(inboxIndicator);
    }

    public void setInbox(ChatsInteractor.Companion.Inbox inbox){
        inboxIndicator = inbox.getValue();
    }

    public void setLastMessage(ConversationLastMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    /**
     * Only the setter is synchronized; getUnreadCount reads the field without taking the lock.
     */
    public synchronized void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Profile getProfile() {
        return profile;
    }

    /**
     * Compares only profile ids, ignoring message, count and inbox; ObjectsCompat.equals treats
     * two null ids as equal. Both heads need a non-null profile, or this throws
     * NullPointerException.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null) {
            return false;
        }
        return other instanceof ConversationHead && ObjectsCompat.equals(this.profile.getId(), ((ConversationHead)other).profile.getId());
    }

    /**
     * Adds an avatar photo and system and broadcast flags to the search-result fields, and answers
     * the thumbnail and large-photo URLs from that photo.
     */
    public static class Profile extends MemberList.MemberSearchResult {
        PhotoWrapper.Photo photo;
        @SerializedName("system_profile")
        boolean isSystemProfile = false;
        @SerializedName("broadcast_profile")
        boolean isBroadcastProfile = false;

        public Profile(Long id) {
            super(id);
        }

        /**
         * Leaves id null, for Gson to fill from JSON.
         */
        public Profile() {
            this(null);
        }

        /**
         * Copies id, display name, a new Account built from the member's username, visibility and
         * claimed flag, the status icon and last-online value. If no photo is both public and in
         * slot 0, photo stays null and both URL getters return null.
         */
        public static Profile getProfile(FullMemberWrapper.FullMember member) {
            Profile profile = new Profile(member.getId());
            profile.displayName = member.getDisplayName();
            profile.account = new Account(member.getAccount().getUsername(), member.getAccount().isPublic(), member.getAccount().getUsernameClaimed());
            profile.statusIcon = member.statusIcon;
            // The first public photo in slot 0 becomes the conversation avatar
            for(PhotoWrapper photo : member.getPhotos()){
                if(photo.getPhoto().getSlot() == 0 && photo.getPhoto().isPublic()){
                    profile.photo = photo.getPhoto();
                    break;
                }
            }
            profile.lastOnline = member.getLastOnline();
            return profile;
        }

        @Override
        public Long getId() {
            return this.id;
        }

        public PhotoWrapper.Photo getPhoto() {
            return photo;
        }

        @Override
        public String getThumbnailLarge() {
            return photo != null ? photo.getThumbnailLarge() : null;
        }

        @Override
        public String getProfilePhotoLarge() {
            return photo != null ? photo.getFullLargeUrl() : null;
        }

        public boolean isSystemProfile() {
            return isSystemProfile;
        }
        public boolean isBroadcastProfile() {
            return isBroadcastProfile;
        }
    }
}
