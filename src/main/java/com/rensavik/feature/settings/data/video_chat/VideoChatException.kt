/*
 * Defines the sealed set of video-chat failures, each carrying a string resource id for its
 * message. Both cases use the same generic error string, so callers can tell them apart only by
 * type, for example with when.
 */
package com.rensavik.feature.settings.data.video_chat

import androidx.annotation.StringRes
import androidx.compose.runtime.internal.StabilityInferred
import com.rensavik.commons.core.error_handling.GeneralHornetException
import com.rensavik.feature.settings.R

@StabilityInferred(parameters = 0)
internal sealed class VideoChatException(@StringRes override val messageId: Int): GeneralHornetException(messageId) {
    @StabilityInferred(parameters = 0)
    data object BalanceFailed: VideoChatException(R.string.error_message)
    @StabilityInferred(parameters = 0)
    data object BlockAllFailed: VideoChatException(R.string.error_message)
}
