/*
 * Wraps a TmgCustomizableGiftMessage as a realtime message of the "gift" application, typed
 * CUSTOMIZABLE_GIFT. Unlike the challenge messages, incompatibleAction is a serialized field, with
 * IGNORE as the constructor default.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

data class TmgCustomizableGiftMessageResponse(

    @SerializedName("message")
    val message: TmgCustomizableGiftMessage,

    @SerializedName("incompatibleAction")
    override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE

) : TmgGenericRealTimeMessage {

    override val application = "gift"
    override val type: MessageType = MessageType.CUSTOMIZABLE_GIFT

}
