/*
 * Groups stories under a title and media, with a nullable update time and item list.
 */
package sns.stories.data

import io.wondrous.sns.media.SnsMedia

data class StoryHighlight(
    val id: String,
    val title: String,
    val media: SnsMedia,
    val updatedAt: Long?,
    val items: List<Story>?
)
