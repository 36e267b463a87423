/*
 * Carries the product SKU as a Parcelable argument, with Parcelize generating the parceling code.
 */
package io.wondrous.sns.consumables.key

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
class ConsumablesKeyArgs(
    val productSku: String
) : Parcelable
