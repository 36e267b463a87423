package io.wondrous.sns.data.events.model

import android.os.Bundle
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsEventLiveViewBroadcast @JvmOverloads constructor(
    @SerializedName("broadcast") val broadcastInfo: SnsEventLiveViewBroadcastBody.BroadcastInfo?,
    @SerializedName("source_detailed") val detailedSourceInfo: SnsEventLiveViewBroadcastBody.DetailedSourceInfo?,
): TmgEventBody(schema), Parcelable {
    companion object {
        private const val EVENT_NAME = "s_tmg_mobile_broadcast_view"

        private val schema = TmgEventSchema(
            eventName = EVENT_NAME,
            version = 1
        )
    }

    /**
     * Stores this event as a Parcelable under key. Read it back with the same key, because the
     * bundle getter defaults to a different one.
     */
    fun toBundle(key: String = "data"): Bundle {
        return Bundle().apply {
            putParcelable(key, this@SnsEventLiveViewBroadcast)
        }
    }
}
