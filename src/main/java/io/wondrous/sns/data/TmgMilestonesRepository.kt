/*
 * Loads one page of a user's milestones and attaches the profile of each milestone's sender. The
 * milestones request runs first, and its items' sender ids feed a single batch profile request.
 * The returned profiles are matched back to items by user id. Both requests subscribe on the io
 * scheduler, and the page keeps the response's next cursor for fetching the following page.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.milestones.TmgMilestonesApi
import io.wondrous.sns.api.tmg.profile.TmgProfileApi
import io.wondrous.sns.api.tmg.profile.request.ProfileBatchRequest
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.data.model.milestone.Milestone
import io.wondrous.sns.data.model.milestone.MilestoneUnit
import io.wondrous.sns.data.model.milestone.MilestonesPage
import io.wondrous.sns.data.tmg.converter.toTmgApiValue
import sns.profile.data.tmg.converter.convertTmgBatchProfiles

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TmgMilestonesRepository @Inject constructor(
    private val api: TmgMilestonesApi,
    private val profileApi: TmgProfileApi
) : MilestonesRepository {
    override fun getMilestones(
        userId: String,
        unit: MilestoneUnit,
        limit: Int,
        cursor: String?,
        direction: SortOrder?
    ): Single<MilestonesPage> {
        val unitApiValue: String = unit.toTmgApiValue()
        // A null direction, or one whose API value is null, falls back to the API value of
        // descending order.
        var sortOrderApiValue: String? = if (direction == null) null else direction.toTmgApiValue()
        if (sortOrderApiValue == null) {
            sortOrderApiValue = SortOrder.DESCENDING.toTmgApiValue()
        }
        return api.getMilestones(
            userId,
            unitApiValue,
            limit,
            cursor,
            sortOrderApiValue
        )
            .subscribeOn(Schedulers.io())
            .flatMap { response ->
                val senderIds = response.items
                    .mapNotNull { it.metadata?.senderId }
                // Items without metadata or a sender id add no request, so the batch can be
                // shorter than the item list. A sender that appears on several items is requested
                // once per item, since ids are not deduplicated.
                val profilesBatchRequest = senderIds.map { ProfileBatchRequest.from(it) }
                profileApi.getProfilesBatch(profilesBatchRequest)
                    .subscribeOn(Schedulers.io())
                    .map { batchResponse ->
                        val profiles = convertTmgBatchProfiles(batchResponse)
                        // Each item scans the whole profile list, and the first profile with the
                        // same tmg user id wins. Items with no sender or no returned profile stay
                        // in the page with a null profile instead of being dropped, so the page
                        // keeps the response's item count and order.
                        val milestones = response.items.map { item ->
                            val profileModel = profiles.firstOrNull { profile ->
                                profile.tmgUserId == item.metadata?.senderId
                            }
                            if (profileModel != null) {
                                Milestone(item.milestone, item.createdAt, profileModel)
                            } else {
                                Milestone(item.milestone, item.createdAt, null)
                            }
                        }
                        MilestonesPage(milestones, response.nextCursor)
                    }
            }
    }

    companion object {
        // Applies the given mapper to a milestones response and hands back the single it yields
        @JvmStatic
        fun flatMapToSingle(function: (Any?) -> Any?, p0: Any?): SingleSource<*> {
            return function.invoke(p0) as SingleSource<*>
        }

        // Applies the given mapper to a profiles batch response and hands back the page it yields
        @JvmStatic
        fun mapToMilestonesPage(function: (Any?) -> Any?, p0: Any?): MilestonesPage {
            return function.invoke(p0) as MilestonesPage
        }
    }
}
