package com.rensavik.android.adapter

/**
 * Link action for markdown links found by `CustomLinkify`: forwards the clicked URL to the
 * [timelineFeedDelegate] as a [TimelineFeedAdapter.RouterUrlClickKind.Generic] click for the
 * given [activityType], together with the [payload].
 */
internal class MarkdownLinkClick(
    private val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate,
    private val activityType: String?,
    private val payload: Any,
) : Function1<String, Unit> {
    override fun invoke(clicked: String) {
        // The payload passes through untouched; a null activityType still yields a Generic kind
        // carrying that null.
        timelineFeedDelegate.onRouterUrlClick(
            clicked, TimelineFeedAdapter.RouterUrlClickKind.Generic(activityType), payload)
    }
}
