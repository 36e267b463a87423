/*
 * Holds one page of milestones; a null nextCursor means no further page follows.
 */
package io.wondrous.sns.data.model.milestone

data class MilestonesPage(
    val milestones: List<Milestone>,
    val nextCursor: String?
)
