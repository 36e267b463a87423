/*
 * Describes a realtime event in which a viewer activated a boost, carrying the product SKU, boost
 * type and a Float amount; reference and incompatibleAction take defaults when the constructor
 * omits them.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgLevelsViewerBoostActivatedMessage(

    // SKU of product used to get boost.
    @SerializedName("sku")
    val productSku: String,

    // Type of boost received.
    @SerializedName("boostType")
    val boostType: String,

    // Amount of boost
    @SerializedName("boostAmount")
    val boostAmount: Float,

    @SerializedName("reference")
    internal val reference: String? = null,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
) : TmgLevelsRealtimeMessage {

    /**
     * Tag shared by every boost activation message.
     */
    override val type = MessageType.LEVELS_VIEWER_BOOST_ACTIVATED
}
