/*
 * Groups one gesture type's products with the drawable resource shown for that row.
 */
package io.wondrous.sns.economy

import androidx.annotation.DrawableRes
import io.wondrous.sns.data.model.GestureProduct
import io.wondrous.sns.data.model.GestureType

data class GestureRowItem(
    val gestureType: GestureType,
    @DrawableRes
    val gestureResourceId: Int,
    val products: List<GestureProduct>
)
