/*
 * Turns a real-time notification JSON object into a typed PubNubNotification for Gson. deserialize
 * first routes by the suffix of the optional topic string, testing suffixes in a fixed order where
 * the first match wins. Only when no suffix matches does it read the type field and route by its
 * exact value. Each branch hands Gson the whole object, the data object or one child of data, and
 * the target class is decoded from that sub-tree alone. An unknown or missing type yields an
 * UnsupportedPubNubNotification instead of an exception.
 */
package com.rensavik.android.utils.serialization

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.rensavik.android.models.net.conversation.InboxNotification
import com.rensavik.android.models.net.conversation.InboxUnreadNotification
import com.rensavik.android.models.net.conversation.IncomingReadReceiptMessage
import com.rensavik.android.models.net.conversation.MessageWrapper
import com.rensavik.android.models.net.response.AccountValidationNotification
import com.rensavik.android.models.net.response.CommentCreateNotification
import com.rensavik.android.models.net.response.CommentDeleteNotification
import com.rensavik.android.models.net.response.CommentEditNotification
import com.rensavik.android.models.net.response.ConfirmDialogNotification
import com.rensavik.android.models.net.response.MessagePopupNotification
import com.rensavik.android.models.net.response.OnboardingObjectivesNotification
import com.rensavik.android.models.net.response.OpenScreenNotification
import com.rensavik.android.models.net.response.PhotoUploadCompletedNotification
import com.rensavik.android.models.net.response.PremiumNotification
import com.rensavik.android.models.net.response.PubNubNotification
import com.rensavik.android.models.net.response.Totals
import com.rensavik.android.models.net.response.UnsupportedPubNubNotification
import com.rensavik.android.models.net.response.WaitingForResponseDestroyedNotification

import java.lang.reflect.Type

class PubNubNotificationTypeAdapter : JsonDeserializer<PubNubNotification> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): PubNubNotification {

        // Returns null when topic is absent or JSON null. That makes every endsWith test below
        // evaluate to null and fail its == true check, which sends the object to the type-based
        // fallback. The helper is called again for each branch rather than cached.
        fun getTopic(obj: JsonObject): String? {
            return obj.get(TOPIC_KEY)?.takeIf { !it.isJsonNull }?.asString
        }

        val obj = json.asJsonObject
        return when {
            // endsWith accepts any prefix, so "user/42/session/onboarding" matches here. This is
            // the only topic branch that decodes the whole object rather than data.
            getTopic(obj)?.endsWith("session/onboarding") == true ->
                context.deserialize(obj, OnboardingObjectivesNotification::class.java)

            // The payload sits two levels down, at data.member.
            getTopic(obj)?.endsWith("waiting_for_response_profile_destroy") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD)
                        .getAsJsonObject(MEMBER_KEY),
                    WaitingForResponseDestroyedNotification::class.java
                )

            // message_updated and message_created decode the same data object into MessageWrapper,
            // and so does the "message" type below, so all three reach callers as the same class.
            getTopic(obj)?.endsWith("message_updated") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    MessageWrapper::class.java,
                )

            getTopic(obj)?.endsWith("message_created") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    MessageWrapper::class.java,
                )

            // Decoded from data.conversation.
            getTopic(obj)?.endsWith("conversation_updated") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD)
                        .getAsJsonObject(CONVERSATION_KEY),
                    InboxNotification::class.java,
                )

            // Both inbox-dot topics share one branch and one class decoded from data.totals, and
            // the topic itself is not passed into the decoded object.
            getTopic(obj)?.endsWith("primary_inbox_dot") == true ||
                    getTopic(obj)?.endsWith("requests_inbox_dot") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD)
                        .getAsJsonObject(TOTALS_KEY),
                    InboxUnreadNotification::class.java,
                )

            getTopic(obj)?.endsWith("open_screen") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    OpenScreenNotification::class.java,
                )

            getTopic(obj)?.endsWith("confirm_dialog") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    ConfirmDialogNotification::class.java,
                )

            getTopic(obj)?.endsWith("message_popup") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    MessagePopupNotification::class.java,
                )

            // Branches are tested top to bottom, so a new topic suffix must be placed where an
            // earlier, shorter suffix cannot catch topics meant for it.
            getTopic(obj)?.endsWith("premium") == true ->
                context.deserialize(
                    obj.getAsJsonObject(DATA_FIELD),
                    PremiumNotification::class.java,
                )

            else -> {
                // Reached only when the topic is absent or matched none of the suffixes above.
                // type is null when the field is missing, and a null or unlisted type falls to the
                // final else, which wraps it, or an empty string for null, in
                // UnsupportedPubNubNotification.
                val type: String? = context.deserialize(obj.get(TYPE_FIELD), String::class.java)
                when (type) {
                    // This branch, the totals branch and the comment branches pass data.get(key),
                    // a child element, rather than the whole data object.
                    PHOTO_UPLOAD_COMPLETED_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD).get(FEED_PHOTO_KEY),
                        PhotoUploadCompletedNotification::class.java,
                    )

                    // account_validated and account_invalidated both decode data into
                    // AccountValidationNotification, and the type string is not passed on, so the
                    // two are told apart only by the decoded data.
                    ACCOUNT_VALIDATED_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD),
                        AccountValidationNotification::class.java,
                    )

                    ACCOUNT_INVALIDATED_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD),
                        AccountValidationNotification::class.java,
                    )

                    TOTALS_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD).get(TOTALS_KEY),
                        Totals::class.java,
                    )

                    COMMENT_ACTIVITY_CREATE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD).get(COMMENT_KEY),
                        CommentCreateNotification::class.java,
                    )

                    // This branch matches the type value "read".
                    INCOMING_READ_RECEIPT_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD),
                        IncomingReadReceiptMessage::class.java,
                    )

                    COMMENT_ACTIVITY_EDIT -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD).get(COMMENT_KEY),
                        CommentEditNotification::class.java,
                    )

                    MESSAGE_TYPE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD),
                        MessageWrapper::class.java,
                    )

                    COMMENT_ACTIVITY_DELETE -> context.deserialize(
                        obj.getAsJsonObject(DATA_FIELD).get(COMMENT_KEY),
                        CommentDeleteNotification::class.java,
                    )

                    else -> UnsupportedPubNubNotification(type ?: "")
                }
            }
        }
    }

    companion object {
        const val TOPIC_KEY: String = "topic"
        const val CONVERSATION_KEY: String = "conversation"
        const val DATA_FIELD: String = "data"
        const val MEMBER_KEY: String = "member"
        const val TYPE_FIELD: String = "type"
        const val PHOTO_UPLOAD_COMPLETED_TYPE: String = "upload_completed"
        const val FEED_PHOTO_KEY: String = "feed_photo"
        const val TOTALS_KEY: String = "totals"
        /**
         * This is the same string as TOTALS_KEY; TOTALS_TYPE names the type value, while
         * TOTALS_KEY names the key inside data.
         */
        const val TOTALS_TYPE: String = "totals"
        const val ACCOUNT_VALIDATED_TYPE: String = "account_validated"
        const val ACCOUNT_INVALIDATED_TYPE: String = "account_invalidated"
        const val COMMENT_ACTIVITY_CREATE: String = "comment_create"
        const val COMMENT_ACTIVITY_DELETE: String = "comment_destroy"
        const val COMMENT_ACTIVITY_EDIT: String = "comment_update"
        const val COMMENT_KEY: String = "comment"
        const val INCOMING_READ_RECEIPT_TYPE: String = "read"
        const val ONBOARDING_FIELD = "show_onboarding"
        const val MESSAGE_TYPE = "message"
    }
}
