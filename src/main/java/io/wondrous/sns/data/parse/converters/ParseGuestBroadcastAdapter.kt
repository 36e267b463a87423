package io.wondrous.sns.data.parse.converters

import com.meetme.util.Objects
import io.wondrous.sns.api.parse.model.ParseSnsVideo
import io.wondrous.sns.api.parse.model.ParseSnsVideoGuestBroadcast
import io.wondrous.sns.api.parse.model.ParseSnsVideoViewer
import io.wondrous.sns.data.model.GuestStatus
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.SnsVideoGuestBroadcast
import io.wondrous.sns.data.model.SnsVideoViewer
import java.util.Date

class ParseGuestBroadcastAdapter(private val guest: ParseSnsVideoGuestBroadcast, private val converter: ParseConverter) : SnsVideoGuestBroadcast {

    /**
     * Equality uses only objectId, against any SnsVideoGuestBroadcast implementation, and matches
     * hashCode.
     */
    override fun equals(other: Any?): Boolean {
        return other is SnsVideoGuestBroadcast && Objects.equals(other.objectId, objectId)
    }

    override fun hashCode(): Int {
        return Objects.hashCode(objectId)
    }

    override val broadcast: SnsVideo
        get() = converter.convert(guest.requireParseObject("broadcast") as ParseSnsVideo)

    override val createdAt: Date
        get() = guest.createdAt

    override val objectId: String
        get() = guest.objectId

    override val position: Int
        get() = guest.getSafeInt("position")

    /**
     * The value is expected to be one of the GuestStatus strings and may be null.
     */
    override val status: @GuestStatus String?
        get() = guest.getSafeString("status")

    override val streamClientId: String
        get() = guest.requireString("streamClientId")

    override val isMuted: Boolean
        get() = guest.getSafeBoolean("isMuted")

    override val total: Int
        get() = guest.getSafeInt("total")

    override val videoViewer: SnsVideoViewer
        get() = converter.convert(guest.requireParseObject("videoViewer") as ParseSnsVideoViewer, null)

    /**
     * This reads status from guest on each call.
     */
    override fun toString(): String = "SnsVideoGuestBroadcast(objectId=$objectId, status=$status)"

}
