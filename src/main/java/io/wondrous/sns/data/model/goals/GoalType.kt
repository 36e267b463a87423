/*
 * Maps goal types to their string codes; only DIAMONDS is defined.
 */
package io.wondrous.sns.data.model.goals

enum class GoalType(val type: String) {
    DIAMONDS("DMD")
}
