/*
 * Records one profile's interaction with a story, typed as a like or a view.
 */
package sns.stories.data

import io.wondrous.sns.data.model.Profile

data class StoryActivity(
    val profile: Profile,
    val type: StoryActivityType
)
