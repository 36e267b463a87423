package com.rensavik.android.features.bridge

import com.rensavik.android.models.net.product.currency.Entitlement
import com.rensavik.commons.models.discover.TravelModeData
import org.threeten.bp.ZonedDateTime

/**
 * Null or past expiry yields null. Otherwise the travel data takes the entitlement's expiresAt.
 */
fun Entitlement.toTravelModeData(): TravelModeData? =
    if (this?.expiresAt?.isAfter(ZonedDateTime.now()) == true) metadata?.travel?.copy(expiresAt = expiresAt) else null
