package io.wondrous.sns.data.model.feed

/**
 * One item of a live feed's content: a broadcast, a story creator, ...
 */
abstract class FeedContentItem
