/*
 * Exposes one reward placement's settings by reading each value from the wrapped ConfigContainer
 * through experiment descriptors, each pairing a key with a default. Every property is read again
 * on each access, so nothing is cached in this class. Values stored as whole seconds are turned
 * into milliseconds with the file's Int.toMillis helper.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.RewardPlacementConfigV2
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.floatExperimentOf
import io.wondrous.sns.data.experiment.integerExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant

import java.util.concurrent.TimeUnit

data class TmgRewardPlacementConfig(private val config: ConfigContainer): RewardPlacementConfigV2 {

    /**
     * Descriptors are shared by all instances; only the wrapped container differs from one
     * placement to another.
     */
    private companion object {
        val CHANCE_TO_SHOW = floatExperimentOf("chanceToShow", 0f)
        val SOFT_DISMISS_SECONDS = integerExperimentOf("softDismissTooltipAfterSeconds", 0)
        val HARD_DISMISS_SECONDS = integerExperimentOf("hardDismissTooltipAfterSeconds", 0)
        val SHOW_COUNTDOWN = booleanExperimentOf("showCountdown", BooleanVariant.OFF)
        val MENU_OFFERS = stringListExperimentOf("menu.offers", emptyList())
        val ICON_PATHS = stringListExperimentOf("iconPaths", emptyList())
        val ICON_OFFER_AMOUNT = integerExperimentOf("iconOfferAmount", 0)
        val REJOIN_CHANNEL_TIMER_SECONDS = integerExperimentOf("rejoinChannelTimerSeconds", 0)
    }

    override val chanceToShow: Float
        get() = CHANCE_TO_SHOW.getValue(config)

    /**
     * The Int is widened to Long before conversion, so a stored 90 becomes 90000 ms.
     */
    override val dismissTooltipAfterMillis: Long
        get() = SOFT_DISMISS_SECONDS.getValue(config).toMillis(TimeUnit.SECONDS)

    override val hardDismissTooltipAfterMillis: Long
        get() = HARD_DISMISS_SECONDS.getValue(config).toMillis(TimeUnit.SECONDS)

    /**
     * Reads the variant rather than a raw value and reports whether that variant is on.
     */
    override val showCountdown: Boolean
        get() = SHOW_COUNTDOWN.getVariant(config).isOn

    override val menuOffers: List<String>
        get() = MENU_OFFERS.getValue(config)

    override val iconPaths: List<String>
        get() = ICON_PATHS.getValue(config)

    override val iconOfferAmount: Int
        get() = ICON_OFFER_AMOUNT.getValue(config)

    /**
     * Uses the same seconds-to-milliseconds conversion as the tooltip timers.
     */
    override val rejoinChannelTimerMillis: Long
        get() = REJOIN_CHANNEL_TIMER_SECONDS.getValue(config).toMillis(TimeUnit.SECONDS)
}

/** Converts this amount, given in [unit], to milliseconds. */
internal fun Int.toMillis(unit: TimeUnit): Long = unit.toMillis(this.toLong())
