/*
 * Video call realtime message whose payload is TmgVideoCallData.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.api.tmg.videocall.response.TmgVideoCallData
import io.wondrous.sns.data.realtime.MessageType

/**
 * type is UNKNOWN when the message is built in Kotlin without it.
 */
data class TmgVideoCallDataMessage(
        @SerializedName("payload") val payload: TmgVideoCallData,
        @SerializedName("type") override val type: MessageType = MessageType.UNKNOWN
) : TmgVideoCallRealtimeMessage
