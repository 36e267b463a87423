/*
 * Ends polls by id through the repository and decides when the ended poll is hidden. An id pushed
 * to onEndPoll starts the request. Its success, or onHidePollDelayed, feeds hidePoll alongside
 * closeClicked.
 */
package io.wondrous.sns.polls.end

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PollsRepository

import javax.inject.Inject

class PollsEndViewModel @Inject constructor(
    pollsRepository: PollsRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    /**
     * Shared through replay().refCount() so that its subscribers reuse one config subscription.
     */
    val pollsConfig = configRepository.liveConfig
        .map { it.pollsConfig }
        .replay().refCount()

    val onEndPoll: PublishSubject<String> = PublishSubject.create()

    /**
     * switchMap discards an earlier end request's result when a newer id arrives.
     * replay().refCount() lets the error and success branches share one repository call.
     */
    private val endPoll = onEndPoll
        .switchMap {
            pollsRepository.endPoll(it)
                .toObservable()
                .toResult()
        }
        .replay().refCount()

    val onHidePollDelayed = PublishSubject.create<Unit>()

    private val endPollError = endPoll.error()

    val closeClicked = PublishSubject.create<Unit>()

    val pollStarted = PublishSubject.create<Unit>()

    // Hiding is dropped when a new poll starts; a close click hides right away
    val hidePoll: Observable<Unit> = Observable.merge(
        onHidePollDelayed,
        endPoll.success().map { Unit }
    )
        .switchMap { Observable.just(Unit).takeUntil(pollStarted) }
        .mergeWith(closeClicked)
}
