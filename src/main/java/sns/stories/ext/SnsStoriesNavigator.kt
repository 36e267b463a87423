/*
 * Contract with two calls: open story creation, or open stories.
 */
package sns.stories.ext

interface SnsStoriesNavigator {
    fun navigateToStoryCreationFlow()
    fun navigateToStories()

}
