@file:JvmName("TmgLiveVideoAdsConfigKt")

package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.model.videoads.UpsellFlow

// Missing or unknown values fall back to the currency flow.
internal fun mapConfigToUpsellFlow(configValue: String?): UpsellFlow =
    when (configValue) {
        "subscription" -> UpsellFlow.SUBSCRIPTION
        "currency" -> UpsellFlow.CURRENCY
        else -> UpsellFlow.CURRENCY
    }
