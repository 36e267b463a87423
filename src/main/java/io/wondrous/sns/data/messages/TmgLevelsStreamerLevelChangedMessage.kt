/*
 * Describes a realtime event in which a streamer's level changed, with @SerializedName mapping the
 * JSON keys "now" and "previous" to the new and prior level ids.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgLevelsStreamerLevelChangedMessage(

    /**
     * The new level Id
     */
    @SerializedName("now")
    val newLevelId: String,

    /**
     * The previous level Id
     */
    @SerializedName("previous")
    val previousLevelId: String? = null,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,

    @SerializedName("reference")
    internal val reference: String? = null,
    ) : TmgLevelsRealtimeMessage {

    /**
     * Same tag for every instance, whatever the constructor arguments are.
     */
    override val type = MessageType.LEVELS_STREAMER_LEVEL_CHANGED
}
