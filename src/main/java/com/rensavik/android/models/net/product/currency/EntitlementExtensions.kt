package com.rensavik.android.models.net.product.currency

import org.threeten.bp.ZonedDateTime

/** There is an entitlement and its expiry lies ahead. */
fun Entitlement?.isNotExpired(): Boolean = this != null && diffExpiresAt.isAfter(ZonedDateTime.now())

/** Property form of [isNotExpired]. */
@get:JvmName("getIsNotExpired")
val Entitlement?.isNotExpired: Boolean
    get() = isNotExpired()

/** There is no entitlement, or it has run out. */
fun Entitlement?.isExpired(): Boolean = !isNotExpired()

/** An entitlement that still has boosts to use. */
val Entitlement?.hasBoosts: Boolean
    get() = this != null && boosts > 0

/**
 * The entitlement costs nothing more now: it is held and still running, so its feature can be
 * used freely.
 */
val Entitlement?.isFree: Boolean
    get() = isNotExpired()
