package com.rensavik.android.adapter

/**
 * Link action for hashtags found by `CustomLinkify`: forwards the clicked hashtag to the
 * [timelineFeedDelegate].
 */
internal class HashtagLinkClick(
    private val timelineFeedDelegate: TimelineFeedAdapter.TimelineFeedDelegate,
) : Function1<String, Unit> {
    /**
     * The clicked hashtag text is passed on unchanged.
     */
    override fun invoke(clicked: String) {
        timelineFeedDelegate.onHashtagClicked(clicked)
    }
}
