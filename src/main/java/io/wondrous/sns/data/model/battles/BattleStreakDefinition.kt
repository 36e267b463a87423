/*
 * Pairs a streak number with an animation string, compared by value as a data class.
 */
package io.wondrous.sns.data.model.battles

data class BattleStreakDefinition (val number: Int, val animation: String)
