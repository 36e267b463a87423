/*
 * Exposes the next-guest feature settings by reading named experiment keys from a ConfigContainer,
 * each key declared once in the companion with its default variant. Most properties are getters
 * that query the container on every read, so they reflect whatever the container holds at that
 * moment. Related values are grouped into fresh NextGuestHostSettings and
 * NextGuestFaceObscureConfig objects on each access. joinTooltip is the exception: it is computed
 * once, when the instance is constructed.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.JoinTooltipConfig
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.NextGuestFaceObscureConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.nextguest.NextGuestAllowRepeats
import io.wondrous.sns.data.model.nextguest.NextGuestHostSettings

/**
 * Every property reads from this one container, which defaults to an EmptyConfigContainer when
 * none is passed.
 */
class TmgNextGuestConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : NextGuestConfig {

    /**
     * The experiment definitions are shared by all instances and hold no state of their own;
     * values always come from the container passed to isOn or getValue.
     */
    private companion object {
        /**
         * These deprecated constants still supply the defaults of NEXT_GUEST_JOIN_TOOLTIP_INTERVAL
         * and NEXT_GUEST_LOADING_TIMEOUT, so removing them means moving the numbers into those
         * declarations.
         */
        @Deprecated("Moved to experiment config")
        const val DEFAULT_JOIN_TOOLTIP_INTERVAL = 60
        @Deprecated("Moved to experiment config")
        const val DEFAULT_LOADING_TIMEOUT = 20

        val NEXT_GUEST_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_NEW_USER_EXPERIENCE_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.newUserExperience.streamerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The default is the predefined streamer button order from LiveVideoButtons.
         */
        val NEXT_GUEST_STREAMER_BUTTONS = stringListExperimentOf(
            key = "live.nextGuest.streamerButtons",
            defaultVariant = LiveVideoButtons.NEXT_GUEST_STREAMER_BUTTONS_DEFAULT_SORT
        )

        val NEXT_GUEST_HOST_SETTINGS_ROUND_TIME_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.hostSettings.roundTime.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The default round time is 90, read as seconds per the key.
         */
        val NEXT_GUEST_HOST_SETTINGS_DEFAULT_ROUND_TIME_IN_SEC = integerExperimentOf(
            key = "live.nextGuest.hostSettings.roundTime.defaultRoundTimeInSec",
            defaultVariant = 90
        )

        val NEXT_GUEST_HOST_SETTINGS_ALLOW_REPEATS_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.hostSettings.allowRepeats.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * This is the only definition without a default variant, so its value can be null;
         * hostSettings covers that case with an elvis fallback.
         */
        val NEXT_GUEST_HOST_SETTINGS_DEFAULT_ALLOW_REPEATS = stringExperimentOf(
            key = "live.nextGuest.hostSettings.allowRepeats.defaultRepeats"
        )

        val NEXT_GUEST_JOIN_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.joinTooltip.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The default of 60 comes from the deprecated constant and is interpreted in minutes per
         * the key.
         */
        val NEXT_GUEST_JOIN_TOOLTIP_INTERVAL = integerExperimentOf(
            key = "live.nextGuest.joinTooltip.intervalInMin",
            defaultVariant = DEFAULT_JOIN_TOOLTIP_INTERVAL
        )

        val NEXT_GUEST_VIEWER_QUEUE_COUNT_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.queueCount.viewerEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_STREAMER_ICON_TOOLTIP_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.streamerIcon.tooltipEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_ANIMATED_COUNTDOWN_TIMER_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.animatedCountdownTimer.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The default of 20 comes from the deprecated constant above.
         */
        val NEXT_GUEST_LOADING_TIMEOUT = integerExperimentOf(
            key = "live.nextGuest.loadingTimeout",
            defaultVariant = DEFAULT_LOADING_TIMEOUT
        )

        val NEXT_GUEST_FACE_OBSCURE_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.obscure.enabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_FACE_OBSCURE_JUNIOR_VIEWER_LEVEL_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.obscure.enabledForJuniorViewerLevel",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * The face-obscure numeric settings below all default to zero, whether int or float.
         */
        val NEXT_GUEST_FACE_OBSCURE_INIT_FRAMES_THRESHOLD = integerExperimentOf(
            key = "live.nextGuest.obscure.initialFramesCountThreshold",
            defaultVariant = 0
        )

        val NEXT_GUEST_FACE_OBSCURE_ALLOWED_FRAMES_WITHOUT_FACE = integerExperimentOf(
            key = "live.nextGuest.obscure.numberOfAllowedFramesWithoutFace",
            defaultVariant = 0
        )

        val NEXT_GUEST_FACE_OBSCURE_MIN_PERCENT_IN_FRAME = floatExperimentOf(
            key = "live.nextGuest.obscure.minimumFacePercentageInFrame",
            defaultVariant = 0f
        )

        val NEXT_GUEST_FACE_OBSCURE_BLUR_RADIUS = integerExperimentOf(
            key = "live.nextGuest.obscure.blurRadius",
            defaultVariant = 0
        )

        val NEXT_GUEST_FEED_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.liveDecorations.feedEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_MARQUEE_DECORATION_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.liveDecorations.marqueeEnabled",
            defaultVariant = BooleanVariant.OFF
        )

        val NEXT_GUEST_SHOW_IN_GUEST_MENU = booleanExperimentOf(
            key = "live.nextGuest.showInGuestMenu",
            defaultVariant = BooleanVariant.OFF
        )

        /**
         * This is the only flag here that defaults to ON, so the join button stays enabled unless
         * the config turns it off.
         */
        val NEXT_GUEST_JOIN_BUTTON_ENABLED = booleanExperimentOf(
            key = "live.nextGuest.joinButton.enabled",
            defaultVariant = BooleanVariant.ON
        )
    }

    /**
     * This is the master next-guest switch; of the properties here, only
     * streamerIconTooltipEnabled is gated on it.
     */
    override val enabled
        get() = NEXT_GUEST_ENABLED.isOn(config)

    override val newUserExperienceEnabled
        get() = NEXT_GUEST_NEW_USER_EXPERIENCE_ENABLED.isOn(config)

    override val streamerButtons
        get() = NEXT_GUEST_STREAMER_BUTTONS.getValue(config)

    /**
     * A new settings object is built on each read, and the four values are fetched separately from
     * the container.
     */
    override val hostSettings
        get() = NextGuestHostSettings(
            roundTimeEnabled = NEXT_GUEST_HOST_SETTINGS_ROUND_TIME_ENABLED isOn config,
            roundTimeInSec = NEXT_GUEST_HOST_SETTINGS_DEFAULT_ROUND_TIME_IN_SEC.getValue(config),
            allowRepeatsEnabled = NEXT_GUEST_HOST_SETTINGS_ALLOW_REPEATS_ENABLED isOn config,
            allowRepeats = NEXT_GUEST_HOST_SETTINGS_DEFAULT_ALLOW_REPEATS.getValue(config)
                ?: NextGuestAllowRepeats.ALL.apiValue,
        )

    /**
     * This initializer runs once at construction, so later changes in the container do not reach
     * this JoinTooltipConfig.
     */
    override val joinTooltip = JoinTooltipConfig(
        enabled = NEXT_GUEST_JOIN_TOOLTIP_ENABLED isOn config,
        intervalInMin = NEXT_GUEST_JOIN_TOOLTIP_INTERVAL.getValue(config),
    )

    override val streamerIconTooltipEnabled
        get() = enabled && NEXT_GUEST_STREAMER_ICON_TOOLTIP_ENABLED isOn config

    override val viewerQueueCountEnabled
        get() = NEXT_GUEST_VIEWER_QUEUE_COUNT_ENABLED.isOn(config)

    override val animatedCountdownTimerEnabled
        get() = NEXT_GUEST_ANIMATED_COUNTDOWN_TIMER_ENABLED.isOn(config)

    override val loadingTimeout
        get() = NEXT_GUEST_LOADING_TIMEOUT.getValue(config)

    /**
     * The six face-obscure values are bundled into one object; with default variants, the flags
     * are off and the four numbers are 0.
     */
    override val faceObscureConfig
        get() = NextGuestFaceObscureConfig(
            enabled = NEXT_GUEST_FACE_OBSCURE_ENABLED isOn config,
            enabledForJuniorViewerLevel = NEXT_GUEST_FACE_OBSCURE_JUNIOR_VIEWER_LEVEL_ENABLED isOn config,
            initialFramesCountThreshold = NEXT_GUEST_FACE_OBSCURE_INIT_FRAMES_THRESHOLD.getValue(config),
            numberOfAllowedFramesWithoutFace = NEXT_GUEST_FACE_OBSCURE_ALLOWED_FRAMES_WITHOUT_FACE.getValue(config),
            minimumFacePercentageInFrame = NEXT_GUEST_FACE_OBSCURE_MIN_PERCENT_IN_FRAME.getValue(config),
            blurRadius = NEXT_GUEST_FACE_OBSCURE_BLUR_RADIUS.getValue(config),
        )

    override val feedDecorationEnabled
        get() = NEXT_GUEST_FEED_DECORATION_ENABLED.isOn(config)

    override val marqueeDecorationEnabled
        get() = NEXT_GUEST_MARQUEE_DECORATION_ENABLED.isOn(config)

    override val showInGuestMenu
        get() = NEXT_GUEST_SHOW_IN_GUEST_MENU.isOn(config)

    override val joinButtonEnabled
        get() = NEXT_GUEST_JOIN_BUTTON_ENABLED.isOn(config)

}
