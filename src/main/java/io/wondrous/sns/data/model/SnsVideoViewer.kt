/*
 * Exposes an id, badge, broadcast, totals and user details; only isFollowed is writable.
 */
package io.wondrous.sns.data.model

interface SnsVideoViewer {

    val objectId: String

    var isFollowed: Boolean

    val subsBadgeType: String?

    val isDataAvailable: Boolean
    val broadcast: SnsVideo
    val isBlocked: Boolean
    val totalDiamonds: Int
    val totalLikes: Int
    val userDetails: SnsUserDetails

}
