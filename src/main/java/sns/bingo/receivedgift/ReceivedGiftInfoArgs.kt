/*
 * Parcelable arguments that hold the gift sender's id and the gifted product's SKU.
 */
package sns.bingo.receivedgift

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ReceivedGiftInfoArgs(
    val senderId: String,
    val productSku: String
) : Parcelable
