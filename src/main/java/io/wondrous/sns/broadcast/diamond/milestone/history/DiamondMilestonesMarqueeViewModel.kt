/*
 * Builds the milestone preview's data from live config and the milestones repository. Config is
 * read on the io scheduler and shared. While the streamer profile section is enabled, the
 * configured preview limit sets how many diamond milestones to fetch for args.userId. One shared
 * fetch result feeds both the list and the "see all" flag.
 */
package io.wondrous.sns.broadcast.diamond.milestone.history

import io.wondrous.sns.data.model.milestone.MilestoneUnit
import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.MilestonesRepository
import io.wondrous.sns.data.model.milestone.Milestone
import javax.inject.Inject

class DiamondMilestonesMarqueeViewModel @Inject constructor(
    val args: DiamondMilestonesHistoryArgs,
    val repository: MilestonesRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    val milestonesInProfileInitialLimit: Observable<Int>

    val navigateToHistorySubject: PublishSubject<DiamondMilestonesHistoryArgs>
    val navigateToHistory: PublishSubject<DiamondMilestonesHistoryArgs>

    val diamondMilestones: Observable<List<Milestone>>

    val shouldShowSeeAllMilestones: Observable<Boolean>

    init {
        val config = configRepository.liveConfig
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()
        val milestonesConfig = config.map { it.diamondMilestonesConfig }
            .replay()
            .refCount()
        val streamerProfileEnabled = milestonesConfig.map { it.profile.enabled }
            .replay()
            .refCount()
        // The preview limit both caps the fetch below and is exposed on its own.
        milestonesInProfileInitialLimit = milestonesConfig.map { it.profile.initialPreviewLimit }

        // Milestones are only loaded while the streamer profile section is enabled
        val milestones = streamerProfileEnabled
            .switchIfTrueOrEmpty { milestonesInProfileInitialLimit }
            .switchMap { limit -> repository.getMilestones(args.userId, MilestoneUnit.DIAMONDS, limit).toObservable() }
            .onErrorResumeNext(Observable.empty())
            .replay()
            .refCount()

        navigateToHistorySubject = PublishSubject.create<DiamondMilestonesHistoryArgs>()
        // Both names refer to the same object, so an onNext on navigateToHistorySubject reaches
        // navigateToHistory's observers. As a PublishSubject, it does not replay a click to
        // observers that subscribe later.
        navigateToHistory = navigateToHistorySubject

        // Because of switchMap, a new limit cancels a fetch still in flight. An error ends the
        // shared stream without a value, so after a failure neither the list nor the flag emits.
        diamondMilestones = milestones
            .map { it.milestones }
            .replay()
            .refCount()

        // True only when the fetched page has a non-null nextCursor, meaning the repository offers
        // a further page beyond the preview.
        shouldShowSeeAllMilestones = milestones
            .map { it.nextCursor != null }
            .replay()
            .refCount()
    }
}
