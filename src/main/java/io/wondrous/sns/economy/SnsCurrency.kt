/*
 * Contract for a currency: its code plus a drawable resource for its icon.
 */
package io.wondrous.sns.economy

import androidx.annotation.DrawableRes

interface SnsCurrency {
    val code: String
    @get:DrawableRes
    val iconResourceId: Int
}
