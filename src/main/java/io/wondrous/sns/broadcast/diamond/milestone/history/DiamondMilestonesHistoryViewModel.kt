/*
 * Drives the paged milestone history. The base PaginationViewModel builds its pages from a
 * DiamondMilestonesDataSource.Factory that wraps the cache use case. sortHistoryList changes that
 * factory's direction before refreshing. userProfile loads the viewed user's profile on the io
 * scheduler and shares the result among its subscribers.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SortOrder
import io.wondrous.sns.data.model.milestone.DiamondMilestonesCacheUseCase
import io.wondrous.sns.data.model.milestone.DiamondMilestonesDataSource
import io.wondrous.sns.data.model.milestone.Milestone
import io.wondrous.sns.paging.PaginationViewModel
import javax.inject.Inject

/**
 * Pages a user's milestone history through DiamondMilestonesDataSource.Factory.
 */
open class DiamondMilestonesHistoryViewModel @Inject constructor(
    useCase: DiamondMilestonesCacheUseCase,
    args: DiamondMilestonesHistoryArgs,
    profileRepository: SnsProfileRepository,
    config: ConfigRepository
) : PaginationViewModel<Milestone, DiamondMilestonesDataSource.Factory>(
    DiamondMilestonesDataSource.Factory(useCase)
) {

    /**
     * Flips the sort order of the history and reloads it; sources created from now on use the new
     * order.
     */
    fun sortHistoryList() {
        // Any value other than DESCENDING becomes DESCENDING, so repeated calls alternate between
        // the two orders.
        sourceFactory.direction = if (sourceFactory.direction == SortOrder.DESCENDING) SortOrder.ASCENDING else SortOrder.DESCENDING
        refresh()
    }

    /**
     * A failed profile load completes the stream without a value instead of erroring.
     * replay().refCount() runs one load for all current subscribers and replays it to later ones
     * while any stay subscribed.
     */
    val userProfile = profileRepository.getProfile(args.userId)
        .toObservable()
        .subscribeOn(Schedulers.io())
        .onErrorResumeNext(Observable.empty())
        .replay()
        .refCount()

}
