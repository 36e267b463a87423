/*
 * Chat join-message settings: on/off flag, text and a per-minute count, all required.
 */
package io.wondrous.sns.data.config

data class ChatJoinMessageConfig (
    val enabled: Boolean,
    val text: NewViewerJoinMessageText,
    val maxPerMinute: Int
)
