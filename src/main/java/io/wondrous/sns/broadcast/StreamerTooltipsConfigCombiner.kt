/*
 * Turns four tooltip flags into a StreamerTooltipsConfig, keeping a flag true only when the
 * matching button appears in the configured sort orders.
 */
package io.wondrous.sns.broadcast

import io.wondrous.sns.broadcast.streamerButtons.StreamerOverflowConfig

class StreamerTooltipsConfigCombiner(
        private val config: StreamerOverflowConfig
) : Function4<Boolean, Boolean, Boolean, Boolean, StreamerTooltipsConfig> {

    override fun invoke(newGuestIconTooltip: Boolean,
                        nextGuestIconTooltip: Boolean,
                        goalsStreamerMenuToolTip: Boolean,
                        newChallengesMenuTooltip: Boolean
    ): StreamerTooltipsConfig {

        val streamerButtonsSortOrder = config.streamerButtonsSortOrder
        val streamerOverflowSortOrder = config.streamerOverflowSortOrder

        // The challenges button may sit either in the main buttons or in the overflow menu
        val challengesMenuEnabled = streamerButtonsSortOrder.contains("challenges") ||
                                    streamerOverflowSortOrder.contains("challenges")

        // The guest, nextGuest and goals checks look only at the main button order. For example,
        // newGuestIconTooltip true with "guest" missing from streamerButtonsSortOrder gives false
        // in the first field, even if "guest" sits in the overflow order.
        return StreamerTooltipsConfig(newGuestIconTooltip && streamerButtonsSortOrder.contains("guest"),
                nextGuestIconTooltip && streamerButtonsSortOrder.contains("nextGuest"),
                goalsStreamerMenuToolTip && streamerButtonsSortOrder.contains("goals"),
                newChallengesMenuTooltip && challengesMenuEnabled)
    }
}
