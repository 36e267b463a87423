/*
 * Base for every chat message: a fixed type tag, recipient and sender ids, a client reference, a
 * creation time and a typed payload in data. Server fields such as id, realId and isDeletable
 * start null. messageState and messageClusteringState are transient, so they exist only locally.
 * Two messages are equal on realId when both have one, and on clientRef otherwise.
 */
package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.rensavik.android.utils.JsonUtils
import java.util.UUID
import javax.support.v8.util.ObjectsCompat
import org.threeten.bp.ZoneOffset
import org.threeten.bp.ZonedDateTime

abstract class Message<out T>( @JvmField @SerializedName("type") val type: String,
                               @JvmField @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val recipient: Long,
                               @JvmField @JsonAdapter(JsonUtils.UnsignedLongTypeAdapter::class) val sender: Long,
                               clientRef: String?,
                               @JvmField @SerializedName("created_at") var dateCreated: ZonedDateTime? ) {

    /** The server's numeric id; null until the server has stored the message. */
    @SerializedName("id") var id: Long? = null

    @SerializedName("real_id") var realId: String? = null

    @Transient var messageState: MessageState = MessageState.Online

    @Transient var messageClusteringState: MessageClusteringState = MessageClusteringState.SINGLE

    @JvmField var data: @UnsafeVariance T? = null

    val recipientId: Long
        get() = recipient

    val senderId: Long
        get() = sender

    @SerializedName("is_deletable") var isDeletable: Boolean? = null

    /** Sent as a buzz message (highlighted in the inbox, paid through the buzz entitlement). */
    @SerializedName("buzz") var isBuzz: Boolean = false

    /**
     * When built in code, a null clientRef becomes a random UUID string, so a new message still
     * gets a reference when none is given.
     */
    @JvmField @SerializedName("client_ref") val clientRef = clientRef ?: UUID.randomUUID().toString()

    init {
        // A missing creation time becomes the current instant in UTC.
        dateCreated = dateCreated ?: ZonedDateTime.now( ZoneOffset.UTC)
    }

    override fun equals(other: Any?): Boolean {

        if ( this === other) {
            return true
        }

        if (other == null) {
            return false
        }

        when (other) {
            is Message<*> -> {
                val sameRealId = realId != null && other.realId != null
                // This reads as (both realIds set and equal) or (a realId missing and clientRefs
                // equal). For example, realId "r1" against null, with clientRef "a" on both, gives
                // true.
                return sameRealId && realId == other.realId || !sameRealId && clientRef == other.clientRef
            }
            else -> return false
        }
    }

    override fun hashCode(): Int = ObjectsCompat.hash(clientRef)

    override fun toString(): String {
        return "${super.toString()} ($data)"
    }
}
