/*
 * Bundles story owner, story id, reaction and add flag for a reaction change.
 */
package sns.stories.data

data class StoryUpdateReactionParams(
        val storyOwnerId: String,
        val storyId: String,
        val reaction: StoryReaction,
        val add: Boolean
)
