/*
 * Builds the contest announcement dialog's streams from the announcement matching announcementId
 * and from its contest: page URL, leaderboard availability, navigation target and dismissal, with
 * clicks pushed in through subjects.
 */
package io.wondrous.sns.announcements.contest

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.announcements.GetAnnouncementUseCase
import io.wondrous.sns.data.ContestsRepository
import io.wondrous.sns.data.model.announcement.ContestAnnouncement
import javax.inject.Inject
import javax.inject.Named

class ContestAnnouncementViewModel @Inject constructor(
    @Named announcementId: String,
    getAnnouncementUseCase: GetAnnouncementUseCase,
    contestsRepository: ContestsRepository,
) : ViewModel() {

    val closeClick = PublishSubject.create<Unit>()

    /**
     * Errors with NoSuchElementException when no contest announcement has this id;
     * replay().refCount() shares one load among its subscribers.
     */
    private val allAnnouncements = getAnnouncementUseCase.repo.getAnnouncements()
        .map { it.filterIsInstance<ContestAnnouncement>().first { it.id == announcementId } }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    val contestUrl = allAnnouncements
        .toResult()
        .success()
        .map { it.webPageUrl }

    private val contests = allAnnouncements
        .flatMap { contestsRepository.getContest(it.contestId) }
        .toResult()
        .replay()
        .refCount()

    /**
     * Emits only true, once for each successful contest load, and never emits false.
     */
    val hasLeaderboard = contests
        .success()
        .map { true }

    val viewLeaderboardClick = PublishSubject.create<Unit>()


    /**
     * Clicks that arrive before the announcement loads are dropped, because withLatestFrom needs a
     * value from allAnnouncements first.
     */
    val navigateToLeaderboard = viewLeaderboardClick
        .withLatestFrom(allAnnouncements) { _, announcement -> announcement.contestId }

    // Closes on user request, or when the announcement or its contests fail to load
    val dismiss = Observable.merge(
        closeClick,
        contests.error().map {  }
    )

}
