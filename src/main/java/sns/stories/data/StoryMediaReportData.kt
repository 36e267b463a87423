/*
 * Identifies reported media by media ID and creator ID; the report option and text default to
 * null.
 */
package sns.stories.data

data class StoryMediaReportData(
    val mediaId: String,
    val creatorId: String,
    val reportOption: String? = null,
    val reportText: String? = null
)
