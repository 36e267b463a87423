/*
 * Describes a streamer boost activation in levels. The levels interface supplies the application,
 * this class fixes the type, and the other fields come from the JSON keys named in the
 * annotations.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.api.tmg.profile.response.ProfileResponse
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * Duration and end date may be null. The streamer profile and purchaser participant id are null
 * when the message is built in Kotlin without them.
 */
class TmgLevelsStreamerBoostActivatedMessage(

    @SerializedName("sku")
    val productSku: String,

    @SerializedName("boostType")
    val boostType: String,

    @SerializedName("boostAmount")
    val boostAmount: Float,

    @SerializedName("boostDuration")
    val duration: Long?,

    @SerializedName("boostEndDate")
    val boostEndDate: Long?, // boost end date

    @SerializedName("reference")
    internal val reference: String? = null,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,

    @SerializedName("user")
    val streamerProfile: ProfileResponse? = null, // optional

    @SerializedName("purchaserParticipantId")
    val purchaserParticipantId: String? = null // optional

) : TmgLevelsRealtimeMessage {

    /**
     * Set in the class body, not the constructor, so it is not among the annotated JSON fields.
     */
    override val type: MessageType = MessageType.LEVELS_STREAMER_BOOST_ACTIVATED
}
