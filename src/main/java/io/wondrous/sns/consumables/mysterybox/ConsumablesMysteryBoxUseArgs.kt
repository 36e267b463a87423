/*
 * Parcelable arguments for using a mystery box consumable, carrying the product id and an optional
 * SKU alongside the ConsumablesUseArgs fields; tracking source, session id and SKU default to
 * null.
 */
package io.wondrous.sns.consumables.mysterybox

import android.os.Parcelable
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsumablesMysteryBoxUseArgs(
    val productId: String,
    override val isBroadcaster: Boolean,
    override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String? = null,
) : ConsumablesUseArgs, Parcelable
