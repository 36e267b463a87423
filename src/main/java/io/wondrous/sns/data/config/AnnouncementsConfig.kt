/*
 * Announcement settings; by default the modal is off and banners scroll every 4000 ms.
 */
package io.wondrous.sns.data.config

data class AnnouncementsConfig(
    val modalDisplayEnabled: Boolean = false,
    val bannerScrollIntervalMillis: Int = 4000
)
