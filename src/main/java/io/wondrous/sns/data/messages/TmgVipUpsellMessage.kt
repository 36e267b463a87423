/*
 * A VIP upsell realtime message whose JSON carries an inventory item in "data" and an optional
 * "reference". Application, type and incompatible action are fixed constants.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.inventory.model.TmgInventoryResponseItem
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

import sns.experimental.SnsInternal

@SnsInternal
data class TmgVipUpsellMessage(
    @SerializedName("reference") internal val reference: String? = null,
    @SerializedName("data") val data: TmgInventoryResponseItem
) :
    TmgGenericRealTimeMessage {
    /**
     * Declared in the class body, so equals, hashCode and toString ignore these three values.
     */
    override val application: String = "vip"

    override val type: MessageType = MessageType.VIP

    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE
}
