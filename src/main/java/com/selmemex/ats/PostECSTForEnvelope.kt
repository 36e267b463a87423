/*
 * Posts eCST data through the current provider, with the legal rule, the last known geolocation
 * and the package name as publisher; returns null without posting when no provider is set.
 */
package com.selmemex.ats

import com.selmemex.ats.model.LReCSTData

internal suspend fun postECSTForEnvelope(eCSTData: LReCSTData): LRError? {

    val eCSTProvider = LRAtsManagerHelper.eCSTProvider ?: return null

    val legalRule = LRAtsManagerHelper.legalRule
    val geolocation = LRAtsManagerHelper.geolocationProvider?.getLastKnownGeoLocation()
    val publisher = "//${LRAtsManagerHelper.context?.packageName ?: ""}"

    return eCSTProvider.postECSTData(eCSTData, legalRule, geolocation, 4, publisher)
}
