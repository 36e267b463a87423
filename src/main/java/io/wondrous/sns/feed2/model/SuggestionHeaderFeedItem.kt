/*
 * A single shared instance with no data marks the suggestion header within the feed.
 */
package io.wondrous.sns.feed2.model

object SuggestionHeaderFeedItem: LiveFeedItem()
