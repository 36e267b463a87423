/*
 * Pairs a user ID with whether that user has stories, the item type of
 * StoriesRepository.hasStories.
 */
package sns.stories.data

data class HasStories(
    val userId: String,
    val hasStories: Boolean
)
