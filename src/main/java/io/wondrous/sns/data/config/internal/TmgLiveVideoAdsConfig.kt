/*
 * Exposes the live video ad settings by reading each experiment from the injected ConfigContainer
 * every time a property is accessed, so nothing is cached and values follow whatever the container
 * holds at that moment. The companion declares each key with its default, and each override reads
 * exactly one of them. Durations stored in seconds are converted to milliseconds, except the
 * maximum ad duration. The upsell flow string is passed through mapConfigToUpsellFlow to become an
 * enum.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveVideoAdsConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.IntegerExperiment
import io.wondrous.sns.data.experiment.StringExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.videoads.UpsellFlow
import java.util.concurrent.TimeUnit

/**
 * If no argument is given, the settings are read from an EmptyConfigContainer.
 */
class TmgLiveVideoAdsConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : LiveVideoAdsConfig {

    companion object {
        val VIDEO_ADS_ENABLED: BooleanExperiment = booleanExperimentOf("live.ads.video.enabled", BooleanVariant.OFF)
        val VIDEO_ADS_MUTE_STREAM_AUDIO: BooleanExperiment = booleanExperimentOf("live.ads.video.muteStreamAudio", BooleanVariant.ON)
        val VIDEO_ADS_ALLOW_STREAM_CLOSE: BooleanExperiment = booleanExperimentOf("live.ads.video.allowStreamClose", BooleanVariant.ON)
        val VIDEO_ADS_REQUIRED_KEYS: StringListExperiment = stringListExperimentOf("live.ads.video.requiredKeys", emptyList<String>())
        val VIDEO_ADS_EXCLUDED_KEYS: StringListExperiment = stringListExperimentOf("live.ads.video.excludedKeys", emptyList<String>())
        /**
         * Declared as 15 * 60 = 900 seconds, which adIntervalInMillis turns into 900,000 ms.
         */
        val VIDEO_ADS_AD_INTERVAL_IN_SEC: IntegerExperiment = integerExperimentOf("live.ads.video.adIntervalInSec", 15 * 60)
        val VIDEO_ADS_DELAY_TIMER_IN_SEC: IntegerExperiment = integerExperimentOf("live.ads.video.delayTimerInSec", 60)
        val VIDEO_ADS_FIRST_CHECK_DELAY_IN_SEC: IntegerExperiment = integerExperimentOf("live.ads.video.firstCheckDelayInSec", 20)
        val VIDEO_ADS_MAX_TIME_IN_AD_MODE_IN_SEC: IntegerExperiment = integerExperimentOf("live.ads.video.maxTimeInAdModeInSec", 40)
        val VIDEO_ADS_EXCLUDE_PURCHASER_PERIOD_IN_DAYS: IntegerExperiment = integerExperimentOf("live.ads.video.excludePurchaserPeriodInDays", 30)
        val VIDEO_ADS_MAX_AD_DURATION_IN_SEC: IntegerExperiment = integerExperimentOf("live.ads.video.maxDurationInSec", 30)
        /**
         * Declared without a default, unlike every other key here.
         */
        val VIDEO_ADS_UPSELL_FLOW: StringExperiment = stringExperimentOf("live.ads.video.upsellFlow")
    }

    override val shouldMuteStreamAudio: Boolean get() = VIDEO_ADS_MUTE_STREAM_AUDIO.isOn(config)
    override val isLeavingTheStreamAllowed: Boolean get() = VIDEO_ADS_ALLOW_STREAM_CLOSE.isOn(config)
    override val requiredKeys: List<String> get() = VIDEO_ADS_REQUIRED_KEYS.getValue(config)
    override val excludedKeys: List<String> get() = VIDEO_ADS_EXCLUDED_KEYS.getValue(config)
    /**
     * The Int is widened to Long before conversion, so the millisecond value is computed in Long
     * rather than Int.
     */
    override val adIntervalInMillis: Long get() = TimeUnit.SECONDS.toMillis(VIDEO_ADS_AD_INTERVAL_IN_SEC.getValue(config).toLong())
    override val delayTimerInMillis: Long get() = TimeUnit.SECONDS.toMillis(VIDEO_ADS_DELAY_TIMER_IN_SEC.getValue(config).toLong())
    /**
     * For example, the declared default of 20 seconds yields 20,000 ms.
     */
    override val firstCheckDelayInMillis: Long get() = TimeUnit.SECONDS.toMillis(VIDEO_ADS_FIRST_CHECK_DELAY_IN_SEC.getValue(config).toLong())
    override val maxTimeInAdModeInMillis: Long get() = TimeUnit.SECONDS.toMillis(VIDEO_ADS_MAX_TIME_IN_AD_MODE_IN_SEC.getValue(config).toLong())
    override val excludePurchaserPeriodInDays: Int get() = VIDEO_ADS_EXCLUDE_PURCHASER_PERIOD_IN_DAYS.getValue(config)
    /**
     * Unlike the other durations, this value stays in seconds: the default gives 30, not 30,000.
     */
    override val maxAdDuration: Long get() = VIDEO_ADS_MAX_AD_DURATION_IN_SEC.getValue(config).toLong()
    /**
     * Whatever getValue returns, including null, goes to mapConfigToUpsellFlow. There, any string
     * other than "subscription" or "currency" becomes CURRENCY.
     */
    override val upsellFlow: UpsellFlow get() = mapConfigToUpsellFlow(VIDEO_ADS_UPSELL_FLOW.getValue(config))
    override val isEnabled: Boolean get() = VIDEO_ADS_ENABLED.isOn(config)
}
