package io.wondrous.sns.broadcast.streamerButtons

import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.streamerButtons.StreamerButtonsUseCase.FeaturesToShow
import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.NextDateConfig
import io.wondrous.sns.data.config.NextGuestConfig
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.config.StreamerInterfaceConfig

/**
 * A Kotlin Function6, so an instance can be passed wherever a six-argument function producing
 * StreamerOverflowConfig is expected.
 */
internal class StreamerOverflowConfigCombiner(
    private val mode: BroadcastMode
)
    : Function6<
        StreamerInterfaceConfig,
        FeaturesToShow,
        BattlesConfig,
        PollsConfig,
        NextDateConfig,
        NextGuestConfig,
        StreamerOverflowConfig> {

    /**
     * Returns top-bar ids, overflow ids and settings-menu ids, in that order, inside a
     * StreamerOverflowConfig.
     */
    override fun invoke(
        streamerInterfaceConfig: StreamerInterfaceConfig,
        show: FeaturesToShow,
        battlesConfig: BattlesConfig,
        pollsConfig: PollsConfig,
        nextDateConfig: NextDateConfig,
        nextGuestConfig: NextGuestConfig): StreamerOverflowConfig {
        // We get buttons to show on the main and overflow menus through configs.
        // However, some of these features require some additional logic to get whether those features are visible or not.
        // After that initial filter, we pass these buttons into removeConflictingFeatures to exclude buttons not
        // supported by certain broadcasting modes (eg. when doing a Battle we don't want to show the Polls button)

        // Pick the button lists from the config matching the broadcast mode,
        // falling back to the streamer interface config
        val streamerButtons: List<String>
        // Assigned exactly once in every branch below; Kotlin rejects a branch that misses one.
        val streamerOverflowSortOrder: List<String>
        val streamerSettingsSortOrder: List<String>

        if (mode is BroadcastMode.Battle) {
            streamerButtons = battlesConfig.battlesStreamerButtons
            streamerOverflowSortOrder = battlesConfig.battlesStreamerOverflowButtons
            streamerSettingsSortOrder = battlesConfig.battlesStreamerSettingsSortOrder
        } else if (mode is BroadcastMode.Poll) {
            streamerButtons = pollsConfig.streamerButtons
            streamerOverflowSortOrder = pollsConfig.streamerOverflowButtons
            streamerSettingsSortOrder = pollsConfig.streamerSettingsSortOrder
        } else if (mode is BroadcastMode.NextGuest) {
            streamerButtons = nextGuestConfig.streamerButtons
            // NextGuest and NextDate only replace the top-bar list; overflow and settings order
            // still come from the streamer interface config.
            streamerOverflowSortOrder = streamerInterfaceConfig.streamerOverflowSortOrder
            streamerSettingsSortOrder = streamerInterfaceConfig.streamerSettingsSortOrder
        } else if (mode is BroadcastMode.NextDate) {
            streamerButtons = nextDateConfig.streamerButtons
            streamerOverflowSortOrder = streamerInterfaceConfig.streamerOverflowSortOrder
            streamerSettingsSortOrder = streamerInterfaceConfig.streamerSettingsSortOrder
        } else {
            streamerButtons = streamerInterfaceConfig.streamerButtonsSortOrder
            streamerOverflowSortOrder = streamerInterfaceConfig.streamerOverflowSortOrder
            streamerSettingsSortOrder = streamerInterfaceConfig.streamerSettingsSortOrder
        }

        val streamerOverflowConfig = StreamerOverflowConfig(
            streamerButtons,
            streamerOverflowSortOrder,
            streamerSettingsSortOrder)

        // Settings button is shown only when the settings menu has items that are
        // neither on the top bar nor in the overflow menu.
        var showOverflowMenu = false
        // Settings items not on the top bar and not in overflow. Example: settings [a, b, c], top
        // bar [a], overflow [b] gives [c], so the settings button shows.
        val settingsButtons = streamerOverflowConfig.streamerSettingsSortOrder.distinct().toMutableList().apply {
            removeAll(streamerOverflowConfig.streamerButtonsSortOrder)
        }
        val overflowButtons = settingsButtons.toMutableList().apply {
            removeAll(streamerOverflowConfig.streamerOverflowSortOrder)
        }
        if (overflowButtons.isNotEmpty()) {
            showOverflowMenu = true
        }
        // Do not show:
        // - disabled buttons
        // - buttons controlled manually
        // - buttons disabled by certain modes (eg. we can't NextGuest when doing a Battle)
        val buttons = streamerOverflowConfig.streamerButtonsSortOrder.distinct().toMutableList().apply {
            // Ids without a case are always kept.
            removeAll {
                when (it) {
                    "streamerSettings" -> !showOverflowMenu
                    "subscriptions" -> !show.subscriptions
                    "subscriberOnlyChat" -> !show.subscribersOnlyChat
                    "nextDate" -> !show.nextDate
                    "nextGuest" -> !show.nextGuest
                    "guest" -> !show.guest
                    "share" -> !show.shareStream
                    "challenges" -> !show.challenges
                    "magicMenu" -> !show.magicMenu
                    "streamTagging" -> !show.streamTagging
                    "polls" -> !show.polls
                    "battles" -> !show.battles
                    "editDescription" -> !show.editDescription
                    "favoriteBlast" -> !show.fanBlast
                    "mute" -> !show.mute
                    "goals" -> !show.goals
                    else -> false
                }
            }
        }
        // Mode conflicts are removed only after visibility filtering, so both rules apply.
        val topBarButtons = StreamerButtonsUseCase.removeConflictingFeatures(buttons, mode)

        // Do not show:
        // - disabled menu items or manaully controlled menu items.
        // - buttons in the overflow menu which are already showing on the top bar.
        val overflow = streamerOverflowConfig.streamerOverflowSortOrder.distinct().toMutableList().apply {
            // Subtracts the configured top-bar list, not topBarButtons, so an item configured for
            // the top bar but hidden there does not move into the overflow.
            removeAll(streamerOverflowConfig.streamerButtonsSortOrder)
            removeAll {
                when (it) {
                    "streamerSettings" -> !showOverflowMenu
                    "subscriptions" -> !show.subscriptions
                    "subscriberOnlyChat" -> !show.subscribersOnlyChat
                    "nextDate" -> !show.nextDate
                    "nextGuest" -> !show.nextGuest
                    "guest" -> !show.guest
                    "share" -> !show.shareStream
                    "challenges" -> !show.challenges
                    "magicMenu" -> !show.magicMenu
                    "streamTagging" -> !show.streamTagging
                    "polls" -> !show.polls
                    "battles" -> !show.battles
                    "editDescription" -> !show.editDescription
                    "favoriteBlast" -> !show.fanBlast
                    "mute" -> !show.mute
                    "goals" -> !show.goals
                    else -> false
                }
            }
        }
        val overflowMenuButtons = StreamerButtonsUseCase.removeConflictingFeatures(overflow, mode)

        // The settings list is the leftover computed above; it is not filtered by the show flags
        // or by the mode.
        return StreamerOverflowConfig(topBarButtons, overflowMenuButtons, overflowButtons)
    }

}
