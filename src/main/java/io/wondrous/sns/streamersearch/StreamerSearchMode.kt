package io.wondrous.sns.streamersearch

/**
 * What a streamer search matches: [SearchByNameMode] or [SearchByDescriptionMode].
 */
sealed class StreamerSearchMode
