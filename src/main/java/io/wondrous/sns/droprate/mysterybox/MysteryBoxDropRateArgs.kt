/*
 * Carries the id and display name of the mystery box product the drop-rate dialog shows.
 */
package io.wondrous.sns.droprate.mysterybox

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MysteryBoxDropRateArgs(val productId: String, val productName: String) : Parcelable
