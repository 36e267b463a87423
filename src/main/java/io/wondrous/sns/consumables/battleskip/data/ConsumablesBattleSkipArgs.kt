/*
 * Holds the Parcelable arguments for the battle skip dialog: the shared consumable-use fields plus
 * the SKU, product ID and an optional battle ID.
 */
package io.wondrous.sns.consumables.battleskip.data

import android.os.Parcelable

import androidx.annotation.StyleRes

import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource

import java.util.UUID

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parcel code from the constructor properties only, so any new field must
 * be added here to survive the bundle.
 */
@Parcelize
data class ConsumablesBattleSkipArgs(
    override val isBroadcaster: Boolean,
    @StyleRes override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String,
    val productId: String,
    val battleId: String? = null
) : ConsumablesUseArgs, Parcelable
