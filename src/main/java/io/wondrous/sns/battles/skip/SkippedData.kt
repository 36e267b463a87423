package io.wondrous.sns.battles.skip

import io.wondrous.sns.data.model.battles.BattleSkipResponse

/**
 * What a successful skip leaves the streamer with: unlimited skips (and why), or a count of skips
 * still left today.
 */
sealed class SkippedData {

    data class Unlimited(val reason: BattleSkipResponse.UnlimitedSkipsReason) : SkippedData()

    data class RemainingSkips(val count: Int) : SkippedData()

    companion object {
        fun from(response: BattleSkipResponse): SkippedData =
            if (response.unlimitedSkipsEnabled) {
                Unlimited(response.unlimitedSkipsReason)
            } else {
                RemainingSkips((response.maxSkips - response.numSkips).coerceAtLeast(0))
            }
    }
}
