/*
 * Carries the battle skip count and limit, plus whether and why skips are unlimited.
 */
package io.wondrous.sns.data.model.battles

data class BattleSkipResponse(
    val numSkips: Int,
    val maxSkips: Int,
    val unlimitedSkipsEnabled: Boolean,
    val unlimitedSkipsReason: UnlimitedSkipsReason
) {

    enum class UnlimitedSkipsReason {
        TOP_GIFTER,
        TOP_STREAMER,
        UNDEFINED
    }

}
