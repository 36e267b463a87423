/*
 * Defines the analytics event sent when a live broadcast is viewed. Gson serializes its broadcast
 * and detailed source info under fixed keys. Parcelize lets it travel in a Bundle through toBundle
 * and come back through getSnsEventLiveViewBroadcast with the same default key.
 */
package io.wondrous.sns.data.events.model

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize builds the Parcelable code from the two constructor properties.
 */
@Parcelize
data class SnsEventLiveViewBroadcast @JvmOverloads constructor(
    @SerializedName("broadcast") val broadcastInfo: SnsEventLiveViewBroadcastBody.BroadcastInfo?,
    @SerializedName("source_detailed") val detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
): TmgEventBody(schema), Parcelable {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_broadcast_view"

        /**
         * All instances share this schema, which goes to the TmgEventBody constructor as version 1
         * of the event name.
         */
        private val schema = TmgEventSchema(
            eventName = EVENT_NAME,
            version = 1
        )
    }

    /**
     * Stores this event as a Parcelable under key, by default the one that the bundle getter reads.
     */
    fun toBundle(key: String = "key_sns_event_live_view_broadcast_start"): Bundle {
        return Bundle().apply {
            putParcelable(key, this@SnsEventLiveViewBroadcast)
        }
    }
}
