/*
 * Parcelable bundle of one challenge's broadcast, user, tag and round duration; wins defaults to
 * zero.
 */
package io.wondrous.sns.battles.challenges

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
internal data class BattlesChallengesExtra constructor(
    val broadcastId: String,
    val userId: String,
    val challengeId: String,
    val tag: String,
    val roundDurationSeconds: Int,
    val wins: Int = 0
) : Parcelable
