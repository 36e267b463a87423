package io.wondrous.sns.feed2

/**
 * What the empty live feed offers: start broadcasting yourself, or change the feed's filters.
 */
enum class LiveFeedEmptyType {
    DEFAULT_START_BROADCASTING,
    CHANGE_FILTERS
}
