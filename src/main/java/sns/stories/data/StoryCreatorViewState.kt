/*
 * Pairs a user ID with an unseen-stories flag, the item type of
 * StoriesRepository.storyCreatorViewState.
 */
package sns.stories.data

data class StoryCreatorViewState(
    val userId: String,
    val hasUnseenStories: Boolean
)
