/*
 * Lists video-chat settings entries as a sealed hierarchy: parameterless singletons for screens
 * and toggles, plus data classes carrying a member, count or action for unblocking.
 */
package com.rensavik.feature.settings.domain

import com.rensavik.commons.net.models.MicroMemberSearchResult
import kotlinx.serialization.Serializable

@Serializable
sealed class VideoChatSettings private constructor(): Settings() {
    data object BlockedList: VideoChatSettings()
    data object Balance: VideoChatSettings()
    data object TopUp: VideoChatSettings()

    data object CallAlerts: VideoChatSettings()
    data object PriorityNotifications: VideoChatSettings()
    data object BlockAll: VideoChatSettings()

    data class Unblock(val member: MicroMemberSearchResult): VideoChatSettings()
    /**
     * The data-class equals compares unblock too, so two instances with equal counts differ when
     * their lambdas differ.
     */
    data class UnblockAll(val count: Int = 0, val unblock: () -> Unit): VideoChatSettings()
    data class ConfirmUnblock(val member: MicroMemberSearchResult): VideoChatSettings()
}
