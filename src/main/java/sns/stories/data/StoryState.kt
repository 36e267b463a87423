/*
 * Names six states a story can hold, from PENDING to PUBLISHED.
 */
package sns.stories.data

enum class StoryState {
    PENDING, UPLOADING, ERROR, READY_TO_CREATE, CREATED, PUBLISHED
}
