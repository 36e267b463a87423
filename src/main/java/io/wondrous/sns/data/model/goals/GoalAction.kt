/*
 * Lists the actions a goal can carry; NONE is the default on Goal.
 */
package io.wondrous.sns.data.model.goals

enum class GoalAction {
    CANCEL,
    CREATE,
    SUCCESSFUL,
    UPDATE,
    NONE
}
