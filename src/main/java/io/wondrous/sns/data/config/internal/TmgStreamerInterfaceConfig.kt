/*
 * Supplies the streamer's button, overflow and settings orderings as string lists, each backed by
 * one experiment. Every getter resolves its experiment against the injected container on each
 * access. The default variants come from the LiveVideoButtons default sort constants.
 */
package io.wondrous.sns.data.config.internal

import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.LiveVideoButtons
import io.wondrous.sns.data.config.StreamerInterfaceConfig
import io.wondrous.sns.data.experiment.stringListExperimentOf

class TmgStreamerInterfaceConfig(
    private val config: ConfigContainer = EmptyConfigContainer()
) : StreamerInterfaceConfig {

    override val streamerButtonsSortOrder: List<String>
        get() = STREAMER_BUTTONS_SORT_ORDER.getValue(config)

    override val streamerOverflowSortOrder: List<String>
        get() = STREAMER_OVERFLOW_SORT_ORDER.getValue(config)

    override val streamerSettingsSortOrder: List<String>
        get() = STREAMER_SETTINGS_SORT_ORDER.getValue(config)

    /**
     * The arguments are positional: the key first, then the default variant list.
     */
    companion object {
        val STREAMER_BUTTONS_SORT_ORDER = stringListExperimentOf(
            "streamerButtonsSort",
            LiveVideoButtons.STREAMER_BUTTONS_DEFAULT_SORT
        )

        val STREAMER_OVERFLOW_SORT_ORDER = stringListExperimentOf(
            "streamerOverflowSort",
            LiveVideoButtons.STREAMER_OVERFLOW_BUTTONS_DEFAULT_SORT
        )

        val STREAMER_SETTINGS_SORT_ORDER = stringListExperimentOf(
            "streamerSettingsSort",
            LiveVideoButtons.STREAMER_SETTINGS_BUTTONS_DEFAULT_SORT
        )
    }
}
