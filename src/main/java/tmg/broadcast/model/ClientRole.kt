package tmg.broadcast.model

/**
 * The part a user plays in a video channel: sending video (broadcaster) or only watching.
 */
enum class ClientRole {
    Broadcaster,
    Viewer,
    Unknown
}
