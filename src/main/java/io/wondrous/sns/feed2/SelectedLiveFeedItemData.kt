package io.wondrous.sns.feed2

/**
 * What exactly was picked on a clicked feed item: the item as a whole, one side of a battle, or a
 * story.
 */
sealed class SelectedLiveFeedItemData
