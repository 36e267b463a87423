/*
 * Video ad settings for live streams: audio and leave rules, key lists to require or exclude,
 * timings mostly in milliseconds, a purchaser exclusion period in days, the upsell flow, and an on
 * switch.
 */
package io.wondrous.sns.data.config

import io.wondrous.sns.data.model.videoads.UpsellFlow

interface LiveVideoAdsConfig {
    val shouldMuteStreamAudio: Boolean

    val isLeavingTheStreamAllowed: Boolean

    val requiredKeys: List<String>

    val excludedKeys: List<String>

    val adIntervalInMillis: Long

    val delayTimerInMillis: Long

    val firstCheckDelayInMillis: Long

    val maxTimeInAdModeInMillis: Long

    val excludePurchaserPeriodInDays: Int

    val maxAdDuration: Long

    val upsellFlow: UpsellFlow

    val isEnabled: Boolean
}
