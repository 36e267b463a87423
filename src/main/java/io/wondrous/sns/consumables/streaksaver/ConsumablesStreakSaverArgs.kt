/*
 * Parcelable arguments for the streak saver screen. Unlike the shoutout args, consumableSku and
 * productId are required here, and productId selects the product the view model loads.
 */
package io.wondrous.sns.consumables.streaksaver

import android.os.Parcelable
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsumablesStreakSaverArgs(
    override val isBroadcaster: Boolean,
    override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String,
    val productId: String
) : ConsumablesUseArgs, Parcelable
