/*
 * Registers Parse subclasses with the Parse SDK through one static entry point. register hands
 * each model class to ParseObject.registerSubclass, and the SDK reads each class's @ParseClassName
 * to tie a server class name to it, as ParseSnsFollow ties itself to SNSFollow.
 */
package io.wondrous.sns.api.parse.model;

import com.parse.ParseObject;

/**
 * Registers the live SDK's Parse classes, so that queries return them as their own subclasses.
 * Must run before Parse is initialized.
 */
public final class SnsParseObjects {

    /**
     * Private, so this class only holds register and is never instantiated.
     */
    private SnsParseObjects() {
    }

    /**
     * Each call registers the same nineteen classes, one per line, and a new Parse model class
     * needs its own line here.
     */
    public static void register() {
        ParseObject.registerSubclass(ParseSnsBouncer.class);
        ParseObject.registerSubclass(ParseSnsBouncerPrivileges.class);
        ParseObject.registerSubclass(ParseSnsChat.class);
        ParseObject.registerSubclass(ParseSnsChatMessage.class);
        ParseObject.registerSubclass(ParseSnsChatParticipant.class);
        ParseObject.registerSubclass(ParseSnsDiamond.class);
        ParseObject.registerSubclass(ParseSnsFavorite.class);
        ParseObject.registerSubclass(ParseSnsFollow.class);
        ParseObject.registerSubclass(ParseSnsFreeGift.class);
        ParseObject.registerSubclass(ParseSnsGiftMessage.class);
        ParseObject.registerSubclass(ParseSnsLike.class);
        ParseObject.registerSubclass(ParseSnsSocialNetwork.class);
        ParseObject.registerSubclass(ParseSnsTagDetails.class);
        ParseObject.registerSubclass(ParseSnsTopFans.class);
        ParseObject.registerSubclass(ParseSnsUserDetails.class);
        ParseObject.registerSubclass(ParseSnsVideo.class);
        ParseObject.registerSubclass(ParseSnsVideoGuestBroadcast.class);
        ParseObject.registerSubclass(ParseSnsVideoViewer.class);
        ParseObject.registerSubclass(ParseSnsViewerToken.class);
    }
}
