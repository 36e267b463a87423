/*
 * Wraps the discover marquee's sort order string; StoriesConfig.Defaults offers "desc" for it.
 */
package io.wondrous.sns.data.config

data class StoriesMarqueeDiscoverStoriesConfig(
    val sortOrder: String
)
