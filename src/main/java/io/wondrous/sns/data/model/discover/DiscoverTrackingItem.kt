package io.wondrous.sns.data.model.discover

/**
 * Model containing additional data, that should be used, when comes time to track discover item
 * click.
 */
data class DiscoverTrackingItem(
    /** Discover marquee item position */
    val marqueePosition: Int? = null,
    /** Discover marquee category */
    val category: String,
    /** Discover marquee more button action type. Constant of [DiscoverTransitionContext] */
    val transitionContext: String? = null
)
