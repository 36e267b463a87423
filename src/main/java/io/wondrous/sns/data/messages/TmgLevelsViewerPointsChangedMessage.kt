/*
 * Describes a realtime event in which a viewer's points changed; "now" is the required new total
 * and "previous" an optional prior total, both Long.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgLevelsViewerPointsChangedMessage(

    /**
     * The new points
     */
    @SerializedName("now")
    val newPoints: Long,

    /**
     * The previous points
     */
    @SerializedName("previous")
    val previousPoints: Long? = null,

    @SerializedName("reference")
    internal val reference: String? = null,
    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgLevelsRealtimeMessage {

    /**
     * Named XP where the streamer counterpart uses SP; every instance carries it.
     */
    override val type = MessageType.LEVELS_VIEWER_XP_CHANGED
}
