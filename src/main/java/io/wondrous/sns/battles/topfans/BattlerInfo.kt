/*
 * Parcelable record of one battler: broadcaster id, broadcast id and an optional full name.
 */
package io.wondrous.sns.battles.topfans

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BattlerInfo(
    val broadcasterId: String,
    val broadcastId: String,
    val broadcasterFullName: String?
): Parcelable
