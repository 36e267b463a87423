/*
 * Builds the Instagram connect settings as a nested value: top-level enablement and photo count,
 * an interstitial block and a profile-module block. Five experiments are read from the injected
 * container to fill it. Each access to connectConfig constructs a fresh object.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.InstagramConfig
import io.wondrous.sns.data.config.InstagramConnectConfig
import io.wondrous.sns.data.config.InstagramConnectInterstitialConfig
import io.wondrous.sns.data.config.InstagramConnectProfileModuleConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

import java.util.concurrent.TimeUnit

class TmgInstagramConfig(private val config: ConfigContainer = EmptyConfigContainer()): InstagramConfig {

    override val connectConfig: InstagramConnectConfig get() {
        // Inside with(config), `this` is the container, so every experiment below is read against
        // it.
        with(config) {
            // The interstitial interval is kept in seconds as an Int and converted to milliseconds
            // as a Long here.
            return InstagramConnectConfig(
                isEnabled = IS_CONNECT_ENABLED.isOn(this),
                numPhotos = CONNECT_NUM_PHOTOS.getValue(this),
                interstitialConfig = InstagramConnectInterstitialConfig(
                    isEnabled = IS_CONNECT_INTRO_ENABLED.isOn(this),
                    intervalMillis = TimeUnit.SECONDS.toMillis(CONNECT_INTRO_INTERVAL_SECONDS.getValue(this).toLong()),
                ),
                profileModuleConfig = InstagramConnectProfileModuleConfig(
                    isConnectPromptEnabled = IS_CONNECT_PROFILE_MODULE_PROMPT_ENABLED.isOn(this),
                ),
            )
        }
    }

    companion object {
        /**
         * This is the shared default for all three boolean experiments, so each is off by default.
         */
        private val variant = BooleanVariant.OFF

        val IS_CONNECT_ENABLED = booleanExperimentOf("instagram.connect.enabled", variant)
        val CONNECT_NUM_PHOTOS = integerExperimentOf("instagram.connect.numPhotos", 9)

        val IS_CONNECT_INTRO_ENABLED = booleanExperimentOf("instagram.connect.interstitial.enabled", variant)
        /**
         * The default is 90 days in seconds, 90 × 86,400 = 7,776,000, which fits an Int. As
         * milliseconds it becomes 7,776,000,000, which is beyond the Int range; that is why the
         * getter widens it with toLong before converting.
         */
        val CONNECT_INTRO_INTERVAL_SECONDS = integerExperimentOf(
            key = "instagram.connect.interstitial.intervalSec",
            defaultVariant = TimeUnit.DAYS.toSeconds(90).toInt(),
        )
        val IS_CONNECT_PROFILE_MODULE_PROMPT_ENABLED = booleanExperimentOf(
            key = "instagram.connect.profileModule.connectPrompt.enabled",
            defaultVariant = variant,
        )
    }
}
