/*
 * Pairs a target type string with the amount a goal must reach.
 */
package io.wondrous.sns.data.model.goals

data class GoalTarget(val type: String, val amount: Int)
