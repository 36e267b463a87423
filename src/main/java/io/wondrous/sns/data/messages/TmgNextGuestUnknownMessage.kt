/*
 * Fallback next-guest message whose type comes from the JSON "type" key, defaulting to UNKNOWN.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName
import io.wondrous.sns.data.realtime.MessageType

class TmgNextGuestUnknownMessage(
    @SerializedName("type")
    override var type: MessageType = MessageType.UNKNOWN
) : TmgNextGuestRealtimeMessage()
