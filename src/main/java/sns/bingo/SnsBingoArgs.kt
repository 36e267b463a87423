/*
 * Carries the broadcaster and broadcast ids as parcelable fragment arguments.
 */
package sns.bingo

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SnsBingoArgs(
    val broadcasterId: String,
    val broadcastId: String) : Parcelable
