package io.wondrous.sns.feed2

import androidx.annotation.StringRes
import sns.core.R

/**
 * What the empty live feed offers: start broadcasting yourself, or change the feed's filters,
 * with the title, message and button text the empty view shows for it.
 */
enum class LiveFeedEmptyType(
    @StringRes val titleStringId: Int,
    @StringRes val messageStringId: Int,
    @StringRes val buttonStringId: Int
) {
    DEFAULT_START_BROADCASTING(
        R.string.sns_live_feed_empty_title,
        R.string.sns_live_feed_empty_message,
        R.string.sns_live_feed_empty_button_go_live
    ),
    CHANGE_FILTERS(
        R.string.sns_live_feed_empty_filters_title,
        R.string.sns_live_feed_empty_filters_message,
        R.string.sns_live_feed_empty_button_change_filters
    )
}
