/*
 * A parcelable gift price paired with a currency string that may be null.
 */
package io.wondrous.sns.data.model.videocall

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiftValue(val price: Float, val currency: String?) : Parcelable
