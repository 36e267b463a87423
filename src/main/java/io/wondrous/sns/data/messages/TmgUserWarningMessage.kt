/*
 * Realtime message that wraps a single new user warning, read from the JSON key newWarning and
 * exposed as userWarning.
 */
package io.wondrous.sns.data.messages

import com.google.gson.annotations.SerializedName

import io.wondrous.sns.data.realtime.MessageType
import io.wondrous.sns.data.realtime.UnsupportedFeatureAction

/**
 * When built in Kotlin without them, application is "unknown", type is UNKNOWN and
 * incompatibleAction is IGNORE.
 */
data class TmgUserWarningMessage(
    @SerializedName("application") override val application: String = "unknown",
    @SerializedName("type") override val type: MessageType = MessageType.UNKNOWN,
    @SerializedName("incompatibleAction") override val incompatibleAction: UnsupportedFeatureAction = UnsupportedFeatureAction.IGNORE,
    @SerializedName("newWarning") val userWarning: TmgUserWarning
) : TmgRealtimeMessage
