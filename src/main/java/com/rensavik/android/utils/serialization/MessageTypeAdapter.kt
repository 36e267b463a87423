/*
 * Turns one JSON object into a concrete conversation message for Gson. deserialize first reads the
 * header fields that all message types share: type, sender, recipient, creation time, client
 * reference, optional real id, deletable flag and optional state. It then picks a Message subclass
 * from the type string and decodes the data field with the Type that subclass exposes as dataType.
 * Fields the constructors do not take are set on the built message afterwards.
 */
package com.rensavik.android.utils.serialization

import android.location.Location

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.DeletedMessage
import com.rensavik.android.models.net.conversation.HeartMessage
import com.rensavik.android.models.net.conversation.LocationMessage
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageState
import com.rensavik.android.models.net.conversation.PermissionRequestMessage
import com.rensavik.android.models.net.conversation.PermissionResponseMessage
import com.rensavik.android.models.net.conversation.PermissionResponseWrapper
import com.rensavik.android.models.net.conversation.ProfileForward
import com.rensavik.android.models.net.conversation.ProfileForwardMessage
import com.rensavik.android.models.net.conversation.ReceiptMessage
import com.rensavik.android.models.net.conversation.SharePhotoMessage
import com.rensavik.android.models.net.conversation.SharedPhotoData
import com.rensavik.android.models.net.conversation.StickerMessage
import com.rensavik.android.models.net.conversation.StickerWrapper
import com.rensavik.android.models.net.conversation.UnsupportedMessage
import com.rensavik.android.models.net.conversation.WebViewData
import com.rensavik.android.models.net.conversation.WebViewMessage

import java.lang.reflect.Type

import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

class MessageTypeAdapter : JsonDeserializer<Message<*>> {
    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext,
    ): Message<*> {
        // json must be a JSON object, because Gson's asJsonObject throws IllegalStateException for
        // any other element and that ends this message's deserialization.
        val obj = json.asJsonObject

        val messageType: String = context.deserialize(obj.get(TYPE_FIELD), String::class.java)
        val senderId: Long = context.deserialize(obj.get(SENDER_FIELD), Long::class.java)
        val recipientId: Long = context.deserialize(obj.get(RECIPIENT_FIELD), Long::class.java)
        // A missing or JSON-null created_at does not fail; the message gets the current UTC time
        // instead, so sentAt is never null past this point.
        val sentAt = if (obj.has(CREATED_AT_FIELD) && !obj.get(CREATED_AT_FIELD).isJsonNull) {
            context.deserialize<ZonedDateTime>(obj.get(CREATED_AT_FIELD), ZonedDateTime::class.java)
        } else {
            ZonedDateTime.now(ZoneOffset.UTC)
        }
        val clientRef: String = context.deserialize(obj.get(CLIENT_REF_FIELD), String::class.java)

        // real_id is optional; if it is absent or null, realId stays null and the message keeps
        // whatever realId it already had.
        val realId = if (obj.has(REAL_ID_FIELD) && !obj.get(REAL_ID_FIELD).isJsonNull) {
            context.deserialize<String>(obj.get(REAL_ID_FIELD), String::class.java)
        } else {
            null
        }

        val isDeletable: Boolean = context.deserialize(obj.get(IS_DELETABLE), Boolean::class.java)

        // Only two state strings are mapped: "delivered" becomes MessageState.Online and "read"
        // becomes MessageState.Read. Any other value, such as "sent", yields null just like a
        // missing field, so the message's own state is left untouched.
        val messageState = if (obj.has(STATE_FIELD) && !obj.get(STATE_FIELD).isJsonNull) {
            when (obj.get(STATE_FIELD).asString) {
                "delivered" -> MessageState.Online
                "read" -> MessageState.Read
                else -> null
            }
        } else {
            null
        }

        // Every branch passes recipientId before senderId, which is the constructors' order and
        // not the order the fields were read. heart, permission_request and deleted_message ignore
        // data entirely. An unknown type string does not throw; it becomes an UnsupportedMessage
        // that keeps the raw type.
        val message: Message<*> = when (messageType) {
            "sticker" -> {
                // The payload Type comes from the message class's own dataType, so the class and
                // the way its data is decoded change together.
                val sticker = context.deserialize<StickerWrapper>(
                    obj.get(DATA_FIELD),
                    StickerMessage.dataType
                )
                StickerMessage(recipientId, senderId, clientRef, sentAt, sticker)
            }
            "permission_response" -> {
                val permissionResponse = context.deserialize<PermissionResponseWrapper>(
                    obj.get(DATA_FIELD),
                    PermissionResponseMessage.dataType,
                )
                PermissionResponseMessage(recipientId, senderId, clientRef, sentAt, permissionResponse)
            }
            "fav_forward" -> {
                val profileForwardData = context.deserialize<ProfileForward>(
                    obj.get(DATA_FIELD),
                    ProfileForwardMessage.dataType,
                )
                ProfileForwardMessage(recipientId, senderId, clientRef, sentAt, profileForwardData)
            }
            "web_view" -> {
                val webViewData = context.deserialize<WebViewData>(
                    obj.get(DATA_FIELD),
                    WebViewMessage.dataType,
                )
                WebViewMessage(recipientId, senderId, clientRef, sentAt, webViewData)
            }
            "chat" -> {
                val text = context.deserialize<String>(
                    obj.get(DATA_FIELD),
                    ChatMessage.dataType,
                )
                ChatMessage(recipientId, senderId, clientRef, sentAt, text)
            }
            "heart" -> HeartMessage(recipientId, senderId, clientRef, sentAt)
            "share_photo" -> {
                val photoData = context.deserialize<SharedPhotoData>(
                    obj.get(DATA_FIELD),
                    SharePhotoMessage.dataType,
                )
                SharePhotoMessage(recipientId, senderId, clientRef, sentAt, photoData)
            }
            "receipt" -> {
                val body = context.deserialize<String>(
                    obj.get(DATA_FIELD),
                    ReceiptMessage.dataType,
                )
                ReceiptMessage(recipientId, senderId, clientRef, sentAt, body)
            }
            "permission_request" -> PermissionRequestMessage(recipientId, senderId, clientRef, sentAt)
            "deleted_message" -> DeletedMessage(recipientId, senderId, clientRef, sentAt)
            "location" -> {
                // The data field is decoded into an Android Location through the context, so the
                // Gson instance must be able to build one from LocationMessage.dataType.
                val data = context.deserialize<Location>(
                    obj.get(DATA_FIELD),
                    LocationMessage.dataType,
                )
                LocationMessage(recipientId, senderId, clientRef, sentAt, data)
            }
            else -> UnsupportedMessage(messageType, recipientId, senderId, clientRef, sentAt)
        }

        // These are set after construction because no constructor above takes them. realId and
        // messageState are overwritten only when a value was read, while isDeletable is always
        // assigned.
        realId?.let { message.realId = it }
        messageState?.let { message.messageState = it }
        message.isDeletable = isDeletable

        return message
    }

    companion object {
        /**
         * TYPE_FIELD, CREATED_AT_FIELD, DATA_FIELD and IS_DELETABLE are public; the other keys are
         * private to this adapter.
         */
        const val TYPE_FIELD: String = "type"
        private const val SENDER_FIELD: String = "sender"
        private const val RECIPIENT_FIELD: String = "recipient"
        const val CREATED_AT_FIELD: String = "created_at"
        const val DATA_FIELD: String = "data"
        private const val REAL_ID_FIELD: String = "real_id"
        private const val CLIENT_REF_FIELD: String = "client_ref"
        const val IS_DELETABLE: String = "is_deletable"
        private const val STATE_FIELD: String = "state"
    }
}
