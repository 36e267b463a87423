/*
 * Parcelable wrapper for a single user id string, so it can be carried in a Bundle.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class DiamondMilestonesHistoryArgs(val userId: String) : Parcelable
