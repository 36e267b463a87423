/*
 * Video call realtime message whose payload is a gift response.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallGiftResponse
import io.wondrous.sns.data.realtime.MessageType

/**
 * Unlike the data message, its type is VIDEO_CALL_GIFT when the message is built in Kotlin without
 * it.
 */
data class TmgVideoCallGiftMessage(
    @SerializedName("payload") val payload: TmgVideoCallGiftResponse,
    @SerializedName("type") override val type: MessageType = MessageType.VIDEO_CALL_GIFT
) : TmgVideoCallRealtimeMessage
