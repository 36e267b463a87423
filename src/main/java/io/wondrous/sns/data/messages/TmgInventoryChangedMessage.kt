/*
 * Wraps one inventory change as a realtime message. By default the client ignores it when the
 * feature is unsupported.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

class TmgInventoryChangedMessage(

    @SerializedName("data")
    val data: TmgInventoryChangedEventData,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,

    @SerializedName("reference")
    internal val reference: String? = null

) : TmgGenericRealTimeMessage {

    /**
     * These are set in the class body, not the constructor, so every instance reports inventory
     * and INVENTORY_ITEMS_CHANGED.
     */
    override val application: String = "inventory"
    override val type: MessageType = MessageType.INVENTORY_ITEMS_CHANGED
}
