/*
 * Supplies the magic menu settings from the ConfigContainer: an on/off flag, the section order as
 * raw strings, and the gesture order converted into GestureType values. Every property re-reads
 * the container on each access.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.MagicMenuConfig
import io.wondrous.sns.data.experiment.BooleanExperiment
import io.wondrous.sns.data.experiment.StringListExperiment
import io.wondrous.sns.data.experiment.booleanExperimentOf
import io.wondrous.sns.data.experiment.stringListExperimentOf
import io.wondrous.sns.data.experiment.variant.BooleanVariant
import io.wondrous.sns.data.model.GestureType

class TmgMagicMenuConfig(private val config: ConfigContainer = EmptyConfigContainer()) : MagicMenuConfig {

    companion object {
        /**
         * All three default names are recognised by toGestureType, so with defaults the gestures
         * order maps to HEART, THUMBS, PRAY.
         */
        private val DEFAULT_GESTURES_ORDER = listOf("heart", "thumbs", "pray")
        private val DEFAULT_SORT_ORDER = listOf("touchUp", "masks", "backgrounds", "gestures")
        val IS_ENABLED: BooleanExperiment = booleanExperimentOf("magicMenu.enabled", BooleanVariant.OFF)
        val SORT_ORDER: StringListExperiment = stringListExperimentOf("magicMenu.order", DEFAULT_SORT_ORDER)
        val GESTURES_ORDER: StringListExperiment = stringListExperimentOf("magicMenu.gestures.order", DEFAULT_GESTURES_ORDER)
    }

    override val enabled: Boolean get() = IS_ENABLED.isOn(config)

    /**
     * Returned as raw strings with no validation or mapping, unlike gesturesOrder.
     */
    override val order: List<String> get() = SORT_ORDER.getValue(config)

    // Unknown gesture names are skipped.
    override val gesturesOrder: List<GestureType> get() = GESTURES_ORDER.getValue(config).mapNotNull { text ->
        text.toGestureType()
    }

    /**
     * Matches eight names exactly and case-sensitively. For example, ["heart", "Wave", "pray",
     * "heart"] becomes [HEART, PRAY, HEART] in gesturesOrder, so order and duplicates are kept
     * while unmatched entries are dropped.
     */
    private fun String.toGestureType(): GestureType? = when (this) {
        "thumbs" -> GestureType.THUMBS
        "pray" -> GestureType.PRAY
        "palm" -> GestureType.PALM
        "hang" -> GestureType.HANG
        "point" -> GestureType.POINT
        "heart" -> GestureType.HEART
        "closed" -> GestureType.CLOSED
        "meow" -> GestureType.MEOW
        else -> null
    }
}
