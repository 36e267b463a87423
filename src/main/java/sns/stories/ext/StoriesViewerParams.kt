/*
 * Stories viewer options; by default only user "me", starting at position zero.
 */
package sns.stories.ext

data class StoriesViewerParams(
    val userIds: List<String> = listOf("me"),
    val nextCursor: String? = null,
    val source: String? = null,
    val selectedPosition: Int = 0,
    val storyId: String? = null
)
