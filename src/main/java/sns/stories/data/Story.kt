/*
 * Holds one story's media and metadata; view count, highlight ID, like deadline and status are
 * nullable, while both timestamps are not.
 */
package sns.stories.data

import io.wondrous.sns.media.SnsMedia

data class Story(
    val id: String,
    val media: SnsMedia,
    val subscriberOnly: Boolean,
    val viewsCount: Int?,
    val highlightId: String?,
    val liked: Boolean,
    val likeAllowedUntil: Long?,
    val status: StoryStatus?,
    val createdAt: Long,
    val updatedAt: Long
)
