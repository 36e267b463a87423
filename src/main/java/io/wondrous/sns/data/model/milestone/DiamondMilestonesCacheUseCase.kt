/*
 * Loads a user's diamond milestones from the repository page by page and keeps every loaded item
 * in memory. Once a page arrives without a next cursor, it stops calling the repository and
 * answers each request with the whole cached list, reversed if the requested order has changed.
 */
package io.wondrous.sns.data.model.milestone

import io.reactivex.Single
import io.wondrous.sns.data.MilestonesRepository
import io.wondrous.sns.data.model.SortOrder
import javax.inject.Inject
import javax.inject.Named

class DiamondMilestonesCacheUseCase @Inject constructor(
    @Named("userId") private val userId: String,
    private val milestonesRepository: MilestonesRepository
) {

    private var cache = mutableListOf<Milestone>()
    private var lastSortDirection = SortOrder.DESCENDING
    /**
     * Turns false when a page arrives with no next cursor, and nothing here sets it back to true,
     * so later calls never reach the repository.
     */
    private var hasMore = true

    fun getDiamondMilestones(
        limit: Int,
        direction: SortOrder,
        cursor: String? = null
    ): Single<MilestonesPage> {
        return if (hasMore) {
            milestonesRepository
                .getMilestones(
                    userId,
                    MilestoneUnit.DIAMONDS,
                    limit,
                    cursor,
                    direction
                )
                .doOnSuccess {
                    // A first page starts the list afresh.
                    if (cursor == null) cache.clear()
                    onPageLoaded(direction, it)
                }
        } else {
            // Everything is loaded: serve from the cache, flipping it when the sort order changes
            if (lastSortDirection != direction) {
                // For example, a cached [a, b, c] loaded descending and then asked for ascending
                // becomes [c, b, a].
                cache = cache.reversed().toMutableList()
            }
            lastSortDirection = direction
            Single.just(MilestonesPage(cache, null))
        }
    }

    private fun onPageLoaded(sortOrder: SortOrder, page: MilestonesPage) {
        // Items loaded in the other order cannot have this page appended to them, so they are
        // dropped first.
        if (lastSortDirection != sortOrder) {
            cache.clear()
        }
        cache.addAll(page.milestones)
        hasMore = page.nextCursor != null
        lastSortDirection = sortOrder
    }
}
