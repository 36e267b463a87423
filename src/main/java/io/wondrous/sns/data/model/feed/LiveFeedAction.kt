/*
 * Lists three feed actions, search, shows and leaderboards, as a plain enum.
 */
package io.wondrous.sns.data.model.feed

enum class LiveFeedAction {
    SEARCH,
    SHOWS,
    LEADERBOARDS,
}
