/*
 * Models the rows a leaderboard list can show as a closed set: an empty placeholder, contest and
 * global ranking rows, a banner and a contest countdown. Both ranking rows extend Item, which
 * reads shared profile fields from the SnsUserDetails passed to its constructor; each row supplies
 * its own earnings, position, follow state and style.
 */
package io.wondrous.sns.leaderboard.fragment.model

import io.wondrous.sns.data.contests.SnsContestStyle
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.SnsPillType
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.util.Users

sealed class LeaderboardItem {

    /**
     * A singleton with no data, for when there are no rows to show.
     */
    object EmptyState : LeaderboardItem()

    data class Contest(
        override val earnings: Long,
        override var isFollowed: Boolean,
        override val isUserMe: Boolean,
        override val userDetails: SnsUserDetails,
        override val isLive: Boolean,
        val style: SnsContestStyle,
        val pillType: SnsPillType,
        override val isSweetSpot: Boolean,
        override val position: Int,
        override val itemStyle: LeaderboardItemStyle,
    ) : Item(userDetails)

    /**
     * Has the same fields as Contest without contest style and pill type; isSweetSpot is false
     * unless passed.
     */
    data class Global(
        override val earnings: Long,
        override var isFollowed: Boolean,
        override val isUserMe: Boolean,
        override val userDetails: SnsUserDetails,
        override val isLive: Boolean,
        override val position: Int,
        override val isSweetSpot: Boolean = false,
        override val itemStyle: LeaderboardItemStyle,
    ) : Item(userDetails)

    data class Banner(
        val imageUrl: String?,
        val siteUrl: String,
        val style: SnsContestStyle,
    ) : LeaderboardItem()

    data class ContestCountdown(
        val endTimeMs: Long,
        val style: SnsContestStyle,
    ) : LeaderboardItem()

    /**
     * Data-class equality in the subclasses compares only their constructor properties, so these
     * derived fields never affect equals or hashCode.
     */
    abstract class Item(userDetails: SnsUserDetails) : LeaderboardItem() {
        val parseUserId: String = userDetails.user.objectId
        val tmgUserId = userDetails.tmgUserId
        val fullName: String? = userDetails.fullName
        val imageUrl: String? = userDetails.profilePicSquare
        val details: String? = Users.formatUserLocation(userDetails)
        val isTopStreamer: Boolean = userDetails.isTopStreamer
        val isTopGifter: Boolean = userDetails.isTopGifter
        val isPromoted: Boolean = userDetails.isPromoted
        val isPromotedNew: Boolean = userDetails.isPromoted
        val badgeTier: SnsBadgeTier = userDetails.badgeTier

        abstract val earnings: Long
        /**
         * This is the only mutable property, so follow state can change on an existing row, which
         * also changes that row's equality.
         */
        abstract var isFollowed: Boolean
        abstract val isUserMe: Boolean
        abstract val userDetails: SnsUserDetails
        abstract val isLive: Boolean
        abstract val isSweetSpot: Boolean
        abstract val position: Int
        abstract val itemStyle: LeaderboardItemStyle
    }
}
