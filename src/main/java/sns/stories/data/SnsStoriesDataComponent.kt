package sns.stories.data

/**
 * What the stories data module offers to the rest of the live SDK, once it is registered with the
 * service locator.
 */
interface SnsStoriesDataComponent {

    fun repository(): StoriesRepository
}
