/*
 * Provides the button order for the viewers overflow menu by reading one string-list experiment
 * from a ConfigContainer each time sortOrder is accessed. Its default variant is
 * LiveVideoButtons.VIEWERS_OVERFLOW_MENU_DEFAULT_SORT.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.ViewersOverflowConfig
import io.wondrous.sns.data.experiment.stringListExperimentOf

class TmgViewersOverflowConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : ViewersOverflowConfig {

    override val sortOrder: List<String>
        get() = VIEWERS_OVERFLOW_BUTTONS_ORDER.getValue(config)

    companion object {

        val VIEWERS_OVERFLOW_BUTTONS_ORDER = stringListExperimentOf(
            "viewersOverflowSort",
            defaultVariant = LiveVideoButtons.VIEWERS_OVERFLOW_MENU_DEFAULT_SORT
        )
    }
}
