/*
 * Lists the units milestones are counted in; diamonds is the only one.
 */
package io.wondrous.sns.data.model.milestone

enum class MilestoneUnit {
    DIAMONDS
}
