/*
 * Exposes the challenges feature settings as typed getters over a ConfigContainer. Each getter is
 * backed by an experiment declared in the companion object under a challenges.* key. Every getter
 * reads the container again on each call, so nothing is cached and results follow whatever the
 * container holds at that moment. Most getters read one experiment. getOnboardingEnabled combines
 * two, and getNewChallengesDecorationConfig builds a nested holder from two parallel groups of
 * four experiments, streamer first and viewer second.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ChallengesConfig
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.NewChallengesDecorationConfig
import io.wondrous.sns.data.config.NewChallengesDecorationConfigHolder
import io.wondrous.sns.data.config.NewChallengesTooltipConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.longExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

/**
 * Keeps one container for the object's lifetime, and uses an EmptyConfigContainer when the caller
 * passes none.
 */
class TmgChallengesConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ChallengesConfig {

    /**
     * Every instance shares these key definitions, and only the container differs between
     * instances. Unlike the other config classes in this package, the experiments here are public
     * rather than private.
     */
    companion object {
        /**
         * Master switch, with default variant OFF. getOnboardingEnabled also depends on it.
         */
        val IS_ENABLED = booleanExperimentOf("challenges.enabled", defaultVariant = BooleanVariant.OFF)

        /**
         * Both placement switches are independent of IS_ENABLED in their getters and default to
         * OFF.
         */
        val LIVE_PLACEMENT_ENABLED = booleanExperimentOf("challenges.livePlacementEnabled", defaultVariant = BooleanVariant.OFF)
        val BATTLES_PLACEMENT_ENABLED = booleanExperimentOf("challenges.battlesPlacementEnabled", defaultVariant = BooleanVariant.OFF)

        /**
         * No default variant is passed, and the getter returns String?, so callers must cope with
         * a null URL.
         */
        val ASSETS_BASE_URL = stringExperimentOf("challenges.assetsBaseUrl")

        /**
         * Read as an Int and only widened to Long by getStatusNotificationsDurationInMs, with no
         * unit scaling: a value of 3000 comes out as 3000L.
         */
        val STATUS_NOTIFICATION_DURATION = integerExperimentOf("challenges.statusAlertDuration")

        /**
         * Unlike its neighbours, no default variant is given here.
         */
        val ONBOARDING_ENABLED = booleanExperimentOf("challenges.onboarding.enabled")

        /**
         * These three alert switches default to ON, so they report true unless the container turns
         * them off.
         */
        val PROGRESS_ALERT_DISMISS_ENABLED = booleanExperimentOf("challenges.progressAlertDismissEnabled", defaultVariant = BooleanVariant.ON)
        val COMPLETION_ALERT_DISMISS_ENABLED = booleanExperimentOf("challenges.completionAlertDismissEnabled", defaultVariant = BooleanVariant.ON)
        val COMPLETION_ALERT_CLAIM_ON_TAP_ENABLED = booleanExperimentOf("challenges.completionAlertClaimOnTapEnabled", defaultVariant = BooleanVariant.ON)

        /**
         * The streamer and viewer groups mirror each other: both enabled flags default OFF, the
         * durations default to 24 and the tooltip frequencies default to 1.
         */
        val NEW_CHALLENGES_FOR_STREAMER_ENABLED = booleanExperimentOf("challenges.newChallengesDecoration.streamer.enabled", defaultVariant = BooleanVariant.OFF)
        /**
         * Read as a Long because it fills the durationInHours field of
         * NewChallengesDecorationConfig.
         */
        val NEW_CHALLENGES_FOR_STREAMER_TIME_DURATION = longExperimentOf("challenges.newChallengesDecoration.streamer.duration", defaultVariant = 24L)
        val NEW_CHALLENGES_FOR_STREAMER_TOOLTIP_ENABLED = booleanExperimentOf("challenges.newChallengesDecoration.streamer.tooltip.enabled", defaultVariant = BooleanVariant.OFF)
        val NEW_CHALLENGES_FOR_STREAMER_TOOLTIP_FREQUENCY = integerExperimentOf("challenges.newChallengesDecoration.streamer.tooltip.showEveryNStreams", defaultVariant = 1)

        val NEW_CHALLENGES_FOR_VIEWER_ENABLED = booleanExperimentOf("challenges.newChallengesDecoration.viewer.enabled", defaultVariant = BooleanVariant.OFF)
        val NEW_CHALLENGES_FOR_VIEWER_TIME_DURATION = longExperimentOf("challenges.newChallengesDecoration.viewer.duration", defaultVariant = 24L)
        val NEW_CHALLENGES_FOR_VIEWER_TOOLTIP_ENABLED = booleanExperimentOf("challenges.newChallengesDecoration.viewer.tooltip.enabled", defaultVariant = BooleanVariant.OFF)
        val NEW_CHALLENGES_FOR_VIEWER_TOOLTIP_FREQUENCY = integerExperimentOf("challenges.newChallengesDecoration.viewer.tooltip.showEveryNStreams", defaultVariant = 1)
    }

    override fun getEnabled(): Boolean {
        return IS_ENABLED.isOn(config)
    }

    override fun getLivePlacementEnabled(): Boolean {
        return LIVE_PLACEMENT_ENABLED.isOn(config)
    }

    override fun getBattlesPlacementEnabled(): Boolean {
        return BATTLES_PLACEMENT_ENABLED.isOn(config)
    }

    override fun getAssetsBaseUrl(): String? {
        return ASSETS_BASE_URL.getValue(config)
    }

    /**
     * Returns the configured number unchanged, only converted from Int to Long.
     */
    override fun getStatusNotificationsDurationInMs(): Long {
        return STATUS_NOTIFICATION_DURATION.getValue(config).toLong()
    }

    /**
     * True only when both the onboarding flag and the master switch are on. With IS_ENABLED off
     * this returns false even if the onboarding flag is ON.
     */
    override fun getOnboardingEnabled(): Boolean {
        return ONBOARDING_ENABLED.isOn(config) && getEnabled()
    }

    override fun getProgressAlertDismissEnabled(): Boolean {
        return PROGRESS_ALERT_DISMISS_ENABLED.isOn(config)
    }

    override fun getCompletionAlertDismissEnabled(): Boolean {
        return COMPLETION_ALERT_DISMISS_ENABLED.isOn(config)
    }

    override fun getCompletionAlertClaimOnTapEnabled(): Boolean {
        return COMPLETION_ALERT_CLAIM_ON_TAP_ENABLED.isOn(config)
    }

    /**
     * Eight separate reads per call. The streamer config is the first positional argument and the
     * viewer config the second, so reordering them would swap the two audiences' settings.
     */
    override fun getNewChallengesDecorationConfig(): NewChallengesDecorationConfigHolder {
        return NewChallengesDecorationConfigHolder(
            NewChallengesDecorationConfig(
                enabled = NEW_CHALLENGES_FOR_STREAMER_ENABLED.isOn(config),
                durationInHours = NEW_CHALLENGES_FOR_STREAMER_TIME_DURATION.getValue(config),
                tooltipConfig = NewChallengesTooltipConfig(
                    enabled = NEW_CHALLENGES_FOR_STREAMER_TOOLTIP_ENABLED.isOn(config),
                    showEveryNStreams = NEW_CHALLENGES_FOR_STREAMER_TOOLTIP_FREQUENCY.getValue(config)
                )
            ),
            NewChallengesDecorationConfig(
                enabled = NEW_CHALLENGES_FOR_VIEWER_ENABLED.isOn(config),
                durationInHours = NEW_CHALLENGES_FOR_VIEWER_TIME_DURATION.getValue(config),
                tooltipConfig = NewChallengesTooltipConfig(
                    enabled = NEW_CHALLENGES_FOR_VIEWER_TOOLTIP_ENABLED.isOn(config),
                    showEveryNStreams = NEW_CHALLENGES_FOR_VIEWER_TOOLTIP_FREQUENCY.getValue(config)
                )
            )
        )
    }
}
