/*
 * Wraps a Parse guest broadcast record as an SnsVideoGuestBroadcast. Identity depends only on the
 * object id, so an instance equals any SnsVideoGuestBroadcast with the same id, whether or not it
 * is an adapter. The broadcast and the video viewer are nested Parse objects that ParseConverter
 * converts on each call.
 */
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

    override fun equals(other: Any?): Boolean {
        return other is SnsVideoGuestBroadcast && Objects.equals(other.objectId, objectId)
    }

    /**
     * Hashes the same objectId that equals compares, so equal instances produce equal hash codes.
     */
    override fun hashCode(): Int {
        return Objects.hashCode(objectId)
    }

    override fun getBroadcast(): SnsVideo = converter.convert(guest.requireParseObject("broadcast") as ParseSnsVideo)

    override fun getCreatedAt(): Date = guest.createdAt

    override fun getObjectId(): String = guest.objectId

    override fun getPosition(): Int = guest.getSafeInt("position")

    override fun getStatus(): @GuestStatus String? = guest.getSafeString("status")

    override fun getStreamClientId(): String = guest.requireString("streamClientId")

    override fun isMuted(): Boolean = guest.getSafeBoolean("isMuted")

    override fun getTotal(): Int = guest.getSafeInt("total")

    /**
     * Passes null as the converter's second argument.
     */
    override fun getVideoViewer(): SnsVideoViewer = converter.convert(guest.requireParseObject("videoViewer") as ParseSnsVideoViewer, null)

    /**
     * Shows only the id and status, so it reads no nested objects.
     */
    override fun toString(): String = "SnsVideoGuestBroadcast(objectId=$objectId, status=$status)"

}
