package sns.live.navigator

/**
 * Types used to navigate to a streamer profile.
 */
interface SnsStreamerProfileNavigator {
    /**
     * Unlike the mini profile Params, source may be null here.
     */
    data class Params(
        val userId: String,
        val source: String?
    )
}
