/*
 * Names four story statuses, including moderation rejection and approval.
 */
package sns.stories.data

enum class StoryStatus {
    PENDING,
    REJECTED_BY_MODERATION,
    APPROVED_BY_MODERATION,
    PUBLISHED
}
