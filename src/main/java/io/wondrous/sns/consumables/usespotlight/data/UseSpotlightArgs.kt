/*
 * Carries the inputs for using a spotlight consumable as one Parcelable value, and fills the
 * ConsumablesUseArgs contract through the overridden broadcaster, theme, tracking-source and
 * session fields.
 */
package io.wondrous.sns.consumables.usespotlight.data

import android.os.Parcelable
import io.wondrous.sns.consumables.ConsumablesUseArgs
import io.wondrous.sns.economy.TrackingMenuSource
import java.util.UUID
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and reads every constructor property; the four properties with defaults may be
 * left out when the args are built.
 */
@Parcelize
data class UseSpotlightArgs(
    val imageUrl: String?,
    val quantity: Int,
    val name: String,
    val description: String?,
    val productId: String,
    val destination: String?,
    val broadcastId: String?,
    val screenSource: String,
    val duration: Long,
    override val isBroadcaster: Boolean,
    override val themeStyleId: Int,
    override val trackingMenuSource: TrackingMenuSource? = null,
    override val sessionId: UUID? = null,
    val consumableSku: String? = null
) : ConsumablesUseArgs, Parcelable
