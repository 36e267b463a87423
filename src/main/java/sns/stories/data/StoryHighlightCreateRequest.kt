/*
 * Holds a highlight ID, title and media, plus its items given as SnsMedia rather than Story.
 */
package sns.stories.data

import io.wondrous.sns.media.SnsMedia

data class StoryHighlightCreateRequest(
    val highlightId: String,
    val title: String,
    val media: SnsMedia,
    val items: List<SnsMedia>
)
