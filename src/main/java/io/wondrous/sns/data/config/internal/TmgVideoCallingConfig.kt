/*
 * Exposes video-calling feature settings by resolving named experiments against a ConfigContainer.
 * Each property is a getter with no backing field, so every read asks the container again and
 * nothing is cached. The companion object pairs each config key with a default variant. The
 * getters call isOn for boolean flags and getValue for integer and string-list settings.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.VideoCallingButtons
import io.wondrous.sns.data.config.VideoCallingConfig
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

/**
 * The container defaults to an EmptyConfigContainer, so an instance can be built with no
 * arguments. The container is private and is never replaced after construction.
 */
class TmgVideoCallingConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : VideoCallingConfig {

    override val enabled: Boolean
        get() = ENABLED.isOn(config)

    override val canVideoCallSkout: Boolean
        get() = CAN_VIDEO_CALL_SKOUT.isOn(config)

    override val allowOutgoingCalls: Boolean
        get() = ALLOW_OUTGOING_CALLS.isOn(config)

    override val enableEncryption: Boolean
        get() = ENCRYPTION_ENABLED.isOn(config)

    override val showDisableOptionOnMenu: Boolean
        get() = SHOW_DISABLE_OPTION_ON_MENU.isOn(config)

    override val showOptOutOptionOnMenu: Boolean
        get() = SHOW_OPT_OUT_OPTION_ON_MENU.isOn(config)

    override val bottomBarButtons: List<String>
        get() = BOTTOM_MENU_BUTTON_ORDER.getValue(config)

    override val chatCalloutEnabled: Boolean
        get() = CHAT_CALLOUT_ENABLED.isOn(config)

    override val modbotWarningEnabled: Boolean
        get() = MODBOT_WARNING_ENABLED.isOn(config)

    override val tooltipEnabled: Boolean
        get() = TOOLTIP_ENABLED.isOn(config)

    override val tooltipMaxCountToShow: Int
        get() = TOOLTIP_MAX_SHOW_COUNT.getValue(config)

    override val tooltipMaxCountToShowPerSession: Int
        get() = TOOLTIP_MAX_SHOW_COUNT_PER_SESSION.getValue(config)

    override val iconType: Int
        get() = ICON_TYPE.getValue(config)

    override val tooltipTextType: Int
        get() = TOOLTIP_TEXT_TYPE.getValue(config)

    /**
     * The keys are dotted paths, and the drawerAnimation group feeds the four tooltip and icon
     * properties. These definitions are public, so other code can reference the same experiment
     * objects that the getters read.
     */
    companion object {
        val ENABLED = booleanExperimentOf("videoCalling.enabled", defaultVariant = BooleanVariant.OFF)
        val CAN_VIDEO_CALL_SKOUT = booleanExperimentOf("videoCalling.canVideoCallSkout", defaultVariant = BooleanVariant.OFF)
        val ALLOW_OUTGOING_CALLS = booleanExperimentOf("videoCalling.allowOutgoingCalls", defaultVariant = BooleanVariant.OFF)
        val ENCRYPTION_ENABLED =
            booleanExperimentOf("videoCalling.encryption.enabled", defaultVariant = BooleanVariant.OFF)
        val SHOW_DISABLE_OPTION_ON_MENU =
            booleanExperimentOf("videoCalling.showDisableOptionOnMenu", defaultVariant = BooleanVariant.OFF)
        val SHOW_OPT_OUT_OPTION_ON_MENU =
            booleanExperimentOf("videoCalling.showOptOutOptionOnMenu", defaultVariant = BooleanVariant.OFF)
        // Unlike the boolean flags, this default variant is a list: the shared DEFAULT_SORT order
        // from VideoCallingButtons.
        val BOTTOM_MENU_BUTTON_ORDER =
            stringListExperimentOf("videoCalling.bottomMenu.order", defaultVariant = VideoCallingButtons.DEFAULT_SORT)
        val CHAT_CALLOUT_ENABLED = booleanExperimentOf("videoCalling.chatCalloutEnabled", defaultVariant = BooleanVariant.OFF)
        // This is the only flag here whose default variant is ON; every other boolean experiment
        // in this object defaults to OFF.
        val MODBOT_WARNING_ENABLED =
            booleanExperimentOf("videoCalling.modbotWarningEnabled", defaultVariant = BooleanVariant.ON)
        val TOOLTIP_ENABLED =
            booleanExperimentOf("videoCalling.drawerAnimation.tooltipEnabled", defaultVariant = BooleanVariant.OFF)
        // Both tooltip counts default to 0. This lifetime cap is read by tooltipMaxCountToShow,
        // and the per-session cap is read by tooltipMaxCountToShowPerSession.
        val TOOLTIP_MAX_SHOW_COUNT =
            integerExperimentOf("videoCalling.drawerAnimation.maxLifetimeShows", defaultVariant = 0)
        val TOOLTIP_MAX_SHOW_COUNT_PER_SESSION =
            integerExperimentOf("videoCalling.drawerAnimation.showMaxPerSession", defaultVariant = 0)
        // ICON_TYPE defaults to 1 while TOOLTIP_TEXT_TYPE defaults to 0. This class maps neither
        // number to anything and only passes the Int through.
        val ICON_TYPE =
            integerExperimentOf("videoCalling.drawerAnimation.iconType", defaultVariant = 1)
        val TOOLTIP_TEXT_TYPE =
            integerExperimentOf("videoCalling.drawerAnimation.tooltipTextType", defaultVariant = 0)
    }
}
