/*
 * Pairs a creator and story id with the story's createdAt time.
 */
package sns.stories.data

data class StoryViewedData(
        val creatorId: String,
        val storyId: String,
        val createdAt: Long
)
