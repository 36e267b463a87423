/*
 * Lists thirteen feed tabs, including an UNKNOWN entry, as a plain enum.
 */
package io.wondrous.sns.data.model.feed

enum class LiveFeedTab {
    TRENDING, FOR_YOU, NEARBY, NEWEST, FOLLOWING, FOLLOWING_MARQUEE, BATTLES, LEADERBOARDS, NEXT_DATE, DISCOVER, DISCOVER_CATEGORY, SPOTLIGHT, UNKNOWN
}
