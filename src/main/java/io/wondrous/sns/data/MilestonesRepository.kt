/*
 * Declares one paged milestones query for a user by unit and limit, with cursor and sort direction
 * defaulting to null, returned as a Single.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.data.model.milestone.MilestoneUnit
import io.wondrous.sns.data.model.milestone.MilestonesPage

interface MilestonesRepository {

    fun getMilestones(
        userId: String,
        unit: MilestoneUnit,
        limit: Int,
        cursor: String? = null,
        direction: SortOrder? = null
    ): Single<MilestonesPage>
}
