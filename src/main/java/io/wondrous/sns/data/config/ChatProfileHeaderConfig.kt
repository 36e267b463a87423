/*
 * Chat profile header limits for messages, pills and photos, plus two photo switches.
 */
package io.wondrous.sns.data.config

interface ChatProfileHeaderConfig {
    val maxMessagesToAutoExpand: Int

    val maxPillsToShow: Int

    val maxPhotosToShow: Int

    val batchPhotoCardEnabled: Boolean

    val openToFirstVisiblePhoto: Boolean
}
