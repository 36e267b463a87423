/*
 * Enumerates the reactions a story can take; LIKE is the only one.
 */
package sns.stories.data

enum class StoryReaction {
    LIKE,
}
