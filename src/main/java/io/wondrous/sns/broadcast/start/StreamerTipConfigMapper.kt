/*
 * Builds a StreamerTipConfig from the live, battles and economy configs, copying two flags and
 * merging two battle flags into one.
 */
package io.wondrous.sns.broadcast.start

import io.wondrous.sns.data.config.BattlesConfig
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.config.LiveConfig

/**
 * The battles flag is true only when battlesEnabled and canStartBattle are both true.
 */
internal val streamerTipConfigMapper: (LiveConfig, BattlesConfig, EconomyConfig) -> StreamerTipConfig =
        { liveConfig, battlesConfig, economyConfig ->
            StreamerTipConfig(
                    liveConfig.isFavoriteBlastEnabled,
                    battlesConfig.battlesEnabled && battlesConfig.canStartBattle,
                    economyConfig.isGiftsEnabled
            )
        }
