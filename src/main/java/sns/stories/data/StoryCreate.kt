/*
 * Holds a story's ID, media, subscriber-only flag and creation time, a subset of Story's fields.
 */
package sns.stories.data

import io.wondrous.sns.media.SnsMedia

data class StoryCreate(
    val id: String,
    val media: SnsMedia,
    val subscriberOnly: Boolean,
    val createdAt: Long
)
