/*
 * Parcelable arguments for using a boost: the new boost, an optional active boost option, and the
 * ConsumablesUseArgs properties for broadcaster role and theme style.
 */
package io.wondrous.sns.consumables.useboost.data

import android.os.Parcelable
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Tracking menu source, session id and consumable SKU default to null, so callers may leave them
 * out.
 */
@Parcelize
data class UseBoostArgs(
    val newBoost: UseBoostData,
    val activeBoostOption: UseBoostData?,
    override val isBroadcaster: Boolean,
    override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String? = null
) : ConsumablesUseArgs, Parcelable
