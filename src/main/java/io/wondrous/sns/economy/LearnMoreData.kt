/*
 * Holds a badge tier, an optional URL and a modal flag as Java fields.
 */
package io.wondrous.sns.economy

import io.wondrous.sns.data.model.SnsBadgeTier

data class LearnMoreData(
        @JvmField val tier: SnsBadgeTier,
        @JvmField val url: String?,
        @JvmField val isModal: Boolean
)
