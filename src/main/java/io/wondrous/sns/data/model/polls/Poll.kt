package io.wondrous.sns.data.model.polls

/**
 * Poll object.
 * Simple POJO indicating what poll status is
 * @param id must be set by the caller.
 * @param title text of poll user input.
 * @param canVote indicates that user can vote.
 */
data class Poll(
        val id: String,
        var title: String,
        var diamondsPerVote: Int,
        var options: List<Option>,
        val canVote: Boolean? = null,
        var action: Action = Action.NONE,
        var costPerVote: Int = 0,
        var userVoteLimit: Int? = null,
        var pollEnd: Long? = null
)
