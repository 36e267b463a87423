package io.wondrous.sns.block

import io.reactivex.functions.Function
import io.wondrous.sns.data.config.LiveConfig

/**
 * Picks the block durations (in milliseconds) that the config offers to the role in [args].
 */
fun durationOptionsFullList(args: BlockDurationMenuFragment.Args): Function<LiveConfig, List<Long>> =
    Function { config ->
        when (args.role) {
            BlockDurationMenuFragment.UserRole.STREAMER -> config.blockConfig.streamer.durations
            BlockDurationMenuFragment.UserRole.BOUNCER -> config.blockConfig.bouncer.durations
        }
    }
