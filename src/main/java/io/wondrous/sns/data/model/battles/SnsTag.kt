package io.wondrous.sns.data.model.battles

/**
 * A battle tag (hashtag) that streamers pick to be matched with others of the same interest.
 * [allowedFeatures] names the features ("battles", ...) that may use it; tags compare by [score],
 * highest first, then by name.
 */
data class SnsTag(
    val name: String,
    val displayName: String = name,
    val score: Double = 0.0,
    val suggested: Boolean? = null,
    val authorized: Boolean? = null,
    val allowedFeatures: List<String> = emptyList()
) : Comparable<SnsTag> {

    override fun compareTo(other: SnsTag): Int {
        val byScore = other.score.compareTo(score)
        return if (byScore != 0) byScore else name.compareTo(other.name)
    }
}
