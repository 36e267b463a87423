package sns.challenges.nav

/**
 * source is required, and tag defaults to null, so callers may pass only a source.
 */
data class ChallengesParams(
    val source: String,
    val tag: String? = null
)
