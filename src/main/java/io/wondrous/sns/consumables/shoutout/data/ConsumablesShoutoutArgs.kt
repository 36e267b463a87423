/*
 * Parcelable arguments for using a shoutout consumable, carrying the shared consumable-use fields
 * plus an optional SKU.
 */
package io.wondrous.sns.consumables.shoutout.data

import android.os.Parcelable
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from these constructor properties.
 */
@Parcelize
data class ConsumablesShoutoutArgs(
    override val isBroadcaster: Boolean,
    override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String? = null
) : ConsumablesUseArgs, Parcelable
