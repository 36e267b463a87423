/*
 * Maps badge tiers to levels 0 through 4 and converts a level back into a tier.
 */
package io.wondrous.sns.data.model

enum class SnsBadgeTier(val tier: Int) {
    TIER_NONE(0), TIER_1(1), TIER_2(2), TIER_3(3), TIER_4(4);

    companion object {
        @JvmStatic
        fun findByLevel(level: Int): SnsBadgeTier {
            // Any level outside 1 to 4, including 0 and negative values, gives TIER_NONE.
            return when (level) {
                1 -> TIER_1
                2 -> TIER_2
                3 -> TIER_3
                4 -> TIER_4
                else -> TIER_NONE
            }
        }

        @JvmStatic
        fun maxTier(): Int {
            // Returns the highest tier number among the values, which is 4 with the tiers listed
            // here.
            return values().map { it.tier }.max()
        }
    }
}
