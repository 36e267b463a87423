/*
 * Mutable goal state: its target, the progress reached, and an action defaulting to NONE.
 */
package io.wondrous.sns.data.model.goals

data class Goal(
    var id: String,
    var title: String?,
    var goalTarget: GoalTarget?,
    var amountReached: Int,
    var action: GoalAction = GoalAction.NONE
)
