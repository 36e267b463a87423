/*
 * Immutable snapshot of the video chat settings screen. The default balance is 0L rather than
 * null, so it shows as zero minutes, not ∞.
 */
package com.rensavik.feature.settings.ui.video_chat

import com.rensavik.commons.feature.video_chat.VideoCallBlock
import com.rensavik.feature.settings.domain.VideoChatSettings

data class VideoChatState(

    val blockAll: Boolean = false,
    val callAlerts: Boolean = false,
    val priorityNotifications: Boolean = false,
    val balance: Long? = 0L,
    val dialog: VideoChatSettings? = null,

    val blockList: List<VideoCallBlock> = emptyList()

)
