/*
 * Gson maps the JSON "type" field into this video call leave message; a missing type falls back to
 * UNKNOWN.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.realtime.MessageType

data class TmgVideoCallLeaveMessage(
    @SerializedName("type") override val type: MessageType = MessageType.UNKNOWN
) : TmgVideoCallRealtimeMessage
