/*
 * Shares broadcast, battle and user-id streams for a broadcast screen. Callers push the current
 * video into broadcastSubject and battle state into battleSubject. Every other stream is derived
 * from those subjects, the contests view model and the profile repository. The init block works
 * out whether the current user owns the video. That result picks the streamer or viewer contest
 * flags and gates viewerContestAdd.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.switchIfFalseOrElseEmpty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.battles.SnsBattle
import javax.inject.Inject
import sns.option.Option

class BroadcastFragmentViewModel @Inject constructor(
    val contests: BroadcastContestViewModel,
    profileRepository: SnsProfileRepository
) : RxViewModel() {

    val broadcastSubject = BehaviorSubject.create<SnsVideo>()

    val battleSubject = BehaviorSubject.create<Option<SnsBattle>>()

    /**
     * replay(1) with refCount shares one repository subscription among all derived streams, and
     * late subscribers get the last id at once.
     */
    val currentUserId = profileRepository.currentUserId()
            .subscribeOn(Schedulers.io())
            .replay(1)
            .refCount()

    /**
     * Unbounded replay keeps every distinct video for late subscribers until the last subscriber
     * leaves.
     */
    val broadcast = broadcastSubject.hide()
            .observeOn(Schedulers.io())
            .distinctUntilChanged()
            .replay()
            .refCount()

    /**
     * Emits true for the first video and then, because of distinctUntilChanged, false only once
     * broadcastSubject completes; if it never completes, false never arrives.
     */
    val isBroadcastActive = Observable.concat(
            broadcast.map { true },
            Observable.just(false))
            .distinctUntilChanged()

    val contestVisibleSubject = BehaviorSubject.create<Boolean>()

    val contestVisible = contestVisibleSubject.hide()

    val contestsEnabled: Observable<Boolean>

    val timedIconAddInBattles = battleSubject
            .defined()
            .distinctUntilChanged()

    /**
     * This has no distinctUntilChanged, so each empty battle option pushed emits another Unit.
     */
    val timedIconRemoveInBattles = battleSubject
            .filter { !it.isDefined() }
            .map { Unit }

    val viewerContestAdd: Observable<String>

    /**
     * isBroadcaster maps broadcastSubject directly, skipping the io hop and deduplication of
     * broadcast. RxJava never emits null, so a video without userDetails counts as not the user's.
     */
    init {
        // Emits whether the current user is the one broadcasting the current video
        val isBroadcaster = currentUserId.switchMap { userId ->
            broadcastSubject.map { it.userDetails?.tmgUserId == userId }
        }.replay().refCount()

        // switchMap drops the previous flag stream whenever the ownership result changes.
        contestsEnabled = isBroadcaster.switchMap { broadcaster ->
            if (broadcaster) {
                contests.isEnabledForStreamer
            } else {
                contests.isEnabledForViewer
            }
        }.replay().refCount()

        viewerContestAdd = isBroadcaster.switchIfFalseOrElseEmpty { currentUserId }
    }
}
