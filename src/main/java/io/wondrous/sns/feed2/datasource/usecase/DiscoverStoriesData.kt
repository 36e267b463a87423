/*
 * Pairs whether the discover stories marquee is enabled with the current user's optional story
 * item.
 */
package io.wondrous.sns.feed2.datasource.usecase

import io.wondrous.sns.feed2.model.DiscoverStoryItem
import sns.option.Option

data class DiscoverStoriesData(
    val enabled: Boolean,
    val discoverStoryItem: Option<DiscoverStoryItem>
)
