/*
 * Holds one milestone's value and date text, with an optional sender profile.
 */
package io.wondrous.sns.data.model.milestone

import io.wondrous.sns.data.model.Profile

data class Milestone(
    val milestoneValue: Long,
    val date: String,
    val senderProfile: Profile?
)
