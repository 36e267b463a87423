/*
 * Immutable bundle for the BOTW modal: the viewer's rank plus a nullable streamer name and picture
 * URL.
 */
package io.wondrous.sns.botw

import io.wondrous.sns.data.model.BotwRank

data class BotwModalData(
    val streamerFullName: String?,
    val viewerBotwRank: BotwRank,
    val viewerProfilePictureUrl: String?
)
