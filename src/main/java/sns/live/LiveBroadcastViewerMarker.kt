package sns.live

/**
 * Marks a fragment that is added while the current user watches a live broadcast (the broadcast
 * screen adds a headless one), so that live features can tell a viewer's screen by type.
 */
interface LiveBroadcastViewerMarker
