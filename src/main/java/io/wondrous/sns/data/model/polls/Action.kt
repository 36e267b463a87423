package io.wondrous.sns.data.model.polls

/**
 * Actions currently used on "polls" network channel
 */
enum class Action {
    CREATE,
    VOTE,
    END,
    /**
     * NONE is the default action of a newly built Poll.
     */
    NONE
}
