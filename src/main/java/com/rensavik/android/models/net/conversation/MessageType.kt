/*
 * Maps each message kind to its string form. AwardMessage, MediaMessage, CallMeMessage and
 * VoiceNoteMessage pass matching strings to Message as literals rather than reading value, so
 * renaming one here does not change them.
 */
package com.rensavik.android.models.net.conversation

enum class MessageType constructor(val value: String) {
	TYPE_CHAT("chat"),
	TYPE_PERMISSION_REQUEST("permission_request"),
	TYPE_PERMISSION_RESPONSE("permission_response"),
	TYPE_SHARE_PHOTO("share_photo"),
	TYPE_RECEIPT("receipt"),
	TYPE_HEART("heart"),
	TYPE_FORWARD_PROFILE("fav_forward"),
	TYPE_LOCATION("location"),
	TYPE_STICKER("sticker"),
	TYPE_AWARD("award"),
	TYPE_VOICE("voice_note"),
	TYPE_WEB_VIEW("web_view"),
	TYPE_DELETED("deleted_message"),
	TYPE_CREATED("created_message"),
	TYPE_SHARE_EXPIRING_PHOTO("share_expiring_photo"),
	TYPE_MEDIA("media"),
	TYPE_CALL_ME("video_call_me_back");
}
