/*
 * Builds a TiktokConnectConfig from experiment values read out of a ConfigContainer, with a
 * default set per experiment in the companion object. The connectConfig getter has no backing
 * field, so every read queries the container again and returns a new object rather than a cached
 * one. The companion keeps the experiment definitions public so other code can refer to the same
 * keys.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.TiktokConfig
import io.wondrous.sns.data.config.TiktokConnectConfig
import io.wondrous.sns.data.config.TiktokConnectInterstitialConfig
import io.wondrous.sns.data.config.TiktokConnectProfileModuleConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import java.util.concurrent.TimeUnit

class TmgTiktokConfig(private val config: ConfigContainer = EmptyConfigContainer()) : TiktokConfig {

    override val connectConfig: TiktokConnectConfig
        get() {
            // Nested interstitial and profile module configs are built in the same call, so all
            // three reflect one read of the container.
            return TiktokConnectConfig(
                isEnabled = IS_CONNECT_ENABLED.isOn(config),
                licenseKey = CONNECT_LICENSE_KEY.getValue(config),
                numVideos = CONNECT_NUM_VIDEOS.getValue(config),
                interstitialConfig = TiktokConnectInterstitialConfig(
                    isEnabled = IS_CONNECT_INTRO_ENABLED.isOn(config),
                    intervalMillis = TimeUnit.SECONDS.toMillis(CONNECT_INTRO_INTERVAL_SECONDS.getValue(config).toLong())
                ),
                profileModuleConfig = TiktokConnectProfileModuleConfig(
                    isConnectPromptEnabled = IS_CONNECT_PROFILE_MODULE_PROMPT_ENABLED.isOn(config)
                )
            )
        }

    companion object {

        val IS_CONNECT_ENABLED = booleanExperimentOf(
            key = "tiktok.connect.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The default is null, so licenseKey stays null unless the container supplies a key.
         */
        val CONNECT_LICENSE_KEY = stringExperimentOf(
            key = "tiktok.connect.clientKey",
            defaultVariant = null
        )

        /**
         * Passed straight through as numVideos with no range check, so zero or negative values
         * reach TiktokConnectConfig unchanged.
         */
        val CONNECT_NUM_VIDEOS = integerExperimentOf(
            key = "tiktok.connect.numVideos",
            defaultVariant = 10
        )

        val IS_CONNECT_INTRO_ENABLED = booleanExperimentOf(
            key = "tiktok.connect.interstitial.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * Stored in seconds. The 90-day default is 7,776,000 s, which fits in an Int, but the
         * getter widens it to Long before converting, because 7,776,000,000 ms is past the Int
         * range.
         */
        val CONNECT_INTRO_INTERVAL_SECONDS = integerExperimentOf(
            key = "tiktok.connect.interstitial.intervalSec",
            defaultVariant = TimeUnit.DAYS.toSeconds(90).toInt()
        )

        val IS_CONNECT_PROFILE_MODULE_PROMPT_ENABLED = booleanExperimentOf(
            key = "tiktok.connect.profileModule.connectPrompt.enabled",
            defaultVariant = BooleanVariant.OFF
        )
    }
}
