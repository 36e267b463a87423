/*
 * A switch for new-viewer notifications plus nested chat join message settings.
 */
package io.wondrous.sns.data.config

data class NewViewerNotificationsConfig(
    val enabled: Boolean,
    val chatJoinMessage: ChatJoinMessageConfig
)
