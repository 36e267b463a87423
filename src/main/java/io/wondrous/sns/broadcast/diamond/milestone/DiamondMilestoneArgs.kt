/*
 * Parcelable overlay arguments for a diamond milestone, covering the amount, gifter, streamer,
 * broadcast and whether it happened in battle.
 */
package io.wondrous.sns.broadcast.diamond.milestone

import android.os.Parcelable

import io.wondrous.sns.broadcast.OverlayArgs

import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property, including the mutable isInBattle.
 */
@Parcelize
data class DiamondMilestoneArgs(
    val milestone: Long,
    val gifterUserId: String,
    val isCurrentUserViewer: Boolean,
    val streamerId: String?,
    val streamerObjectId: String?,
    val streamerName: String?,
    val battlerType: DiamondMilestoneViewModel.BattlerType,
    val broadcastId: String?,
    var isInBattle: Boolean
) : Parcelable, OverlayArgs
