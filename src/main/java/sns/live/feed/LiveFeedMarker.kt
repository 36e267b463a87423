package sns.live.feed

/**
 * Marks the fragment that hosts the live feed.
 */
interface LiveFeedMarker
