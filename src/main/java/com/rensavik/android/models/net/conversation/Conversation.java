/*
 * Models one conversation in a message list: its last message, unread count and a member profile.
 * Instances either come from deserialization through the no-argument constructor or are built from
 * a FullMember and a first message. In the second case, Profile.getProfile copies the member's
 * identity fields and picks a profile photo. The TYPE constants are the message type strings that
 * MessageDeserializer switches on.
 */
package com.rensavik.android.models.net.conversation;

import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.rensavik.android.models.net.PhotoWrapper;
import com.rensavik.android.models.net.response.FullMemberWrapper;
import com.rensavik.android.models.net.response.MemberList;

public class Conversation {

    public static final String TYPE_CHAT = "chat";
    public static final String TYPE_SHARE_PHOTO = "share_photo";
    public static final String TYPE_RECEIPT = "receipt";
    public static final String TYPE_HEART = "heart";
    public static final String TYPE_FORWARD_PROFILE = "fav_forward";
    public static final String TYPE_LOCATION = "location";
    public static final String TYPE_STICKER = "sticker";
    public static final String TYPE_PRM_RESPONSE = "permission_response";
    public static final String TYPE_PRM = "permission_request";

    /**
     * A member search result that also carries one photo, from which both large-image getters
     * derive their URLs.
     */
    public static class Profile extends MemberList.MemberSearchResult {
        PhotoWrapper.Photo photo;

        public Profile() {
            this(null);
        }

        public Profile(@Nullable Long id) {
            super(id);
        }

        public PhotoWrapper.Photo getPhoto() {
            return photo;
        }

        public static Profile getProfile(FullMemberWrapper.FullMember member) {
            Profile profile = new Profile(member.getId());
            profile.displayName = member.getDisplayName();
            // A new Account is built from the member's username, public flag and claimed-username
            // value, not the member's own account object.
            profile.account = new MemberList.MemberSearchResult.Account(member.getAccount().getUsername(), member.getAccount().isPublic(), member.getAccount().getUsernameClaimed());
            profile.statusIcon = member.statusIcon;

            // the first public photo in slot 0 becomes the profile photo
            for (PhotoWrapper photo : member.getPhotos()) {
                if (photo.getPhoto().getSlot() == 0 && photo.getPhoto().isPublic()) {
                    profile.photo = photo.getPhoto();
                    break;
                }
            }


            // If no photo is both in slot 0 and public, photo stays null and the two URL overrides
            // below return null.
            return profile;
        }

        @Override
        public String getThumbnailLarge() {
            return photo != null ? photo.getThumbnailLarge() : null;
        }

        @Override
        public String getProfilePhotoLarge() {
            return photo != null ? photo.getFullLargeUrl() : null;
        }
    }

    @SerializedName("last_message")
    Message lastMessage;

    @SerializedName("unread_count")
    int unreadCount;

    Profile profile;

    public Conversation() {
    }

    public Conversation(FullMemberWrapper.FullMember member, Message message) {
        lastMessage = message;
        profile = Profile.getProfile(member);
        // Starts at 1 because creation counts the passed message as unread.
        unreadCount = 1;
    }

    public void incrementUnread() {
        unreadCount++;
    }

    public Message getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(Message lastMessage) {
        this.lastMessage = lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public synchronized void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public Profile getProfile() {
        return profile;
    }
}
