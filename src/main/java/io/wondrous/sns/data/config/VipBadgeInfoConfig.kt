package io.wondrous.sns.data.config

/**
 * The "learn more" shown when a gift locked to a VIP tier is tapped: a link, opened in a dialog
 * when isModal is set. learnMoreUrl may be null when no link is configured.
 */
data class VipBadgeInfoConfig(
    val learnMoreUrl: String?,
    val isModal: Boolean
)
