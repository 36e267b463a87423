/*
 * Describes a realtime event in which a streamer's point total changed, mapping JSON "now" and
 * "previous" to Long values; the constructor requires only the new total.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgLevelsStreamerPointsChangedMessage(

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
     * Every instance carries this SP-changed tag.
     */
    override val type = MessageType.LEVELS_STREAMER_SP_CHANGED
}
