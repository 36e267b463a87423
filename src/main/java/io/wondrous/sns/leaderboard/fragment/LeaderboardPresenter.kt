package io.wondrous.sns.leaderboard.fragment

import com.selvetor.rx.StubSubscriber

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function3
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.data.exception.ConnectionFailedException
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.leaderboard.LeaderboardSlice
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardItem
import io.wondrous.sns.leaderboard.fragment.model.LeaderboardStyle
import io.wondrous.sns.util.extensions.isNetworkException

import javax.inject.Inject

import sns.mixins.RxDisposables

class LeaderboardPresenter @Inject constructor(
    val view: LeaderboardMvp.View,
    val model: LeaderboardMvp.Model
) : LeaderboardMvp.Presenter, RxDisposables by RxDisposables.Mixin() {

    /**
     * Holds the latest slice so refresh can read it synchronously and showBroadcastOrProfile can
     * replay it to a late subscriber.
     */
    val sliceSubject = BehaviorSubject.create<LeaderboardSlice>()

    init {
        // A failed style lookup falls back to NONE, so the view always receives a style.
        disposables += model.style
            .onErrorReturnItem(LeaderboardStyle.NONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.setLeaderboardStyle(it)
            }
    }

    override fun onRefreshTriggered() {
        model.reset()
        // Throws if no slice has been pushed into sliceSubject yet, so a slice must be set before
        // any refresh.
        disposables += model.loadMore(sliceSubject.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : StubSubscriber<List<LeaderboardItem>>() {
                override fun onNext(t: List<LeaderboardItem>) {
                    // An empty first page shows the empty state and leaves the current leaders and
                    // position untouched.
                    if (t.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        view.showDataState()

                        view.bindSelfUserPosition(model.getSelfUserPosition())
                        view.setLeaders(t)
                        view.scrollToTheTop()
                    }
                }

                override fun onError(t: Throwable) {

                    when {
                        // Connection and network failures get their own state; every other error
                        // uses the generic one.
                        t is ConnectionFailedException || t.isNetworkException -> {
                            view.showNetworkErrorState()
                        }
                        else -> {
                            view.showErrorState()
                        }
                    }

                }

            })

    }

    override fun followChanged(tmgUserId: String, otherUserId: String, newFollow: Boolean) {
        disposables += model.updateFollow(tmgUserId, otherUserId, newFollow).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.updateUserFollowedState(tmgUserId, newFollow)
            }

            // A failed follow update is dropped, so the view keeps its previous followed state.
            override fun onError(thr: Throwable) = Unit
        })
    }

    /**
     * combineLatest emits only after all three sources have emitted, and take(1) makes one
     * decision per tap even if the slice changes later.
     */
    override fun showBroadcastOrProfile(
        item: LeaderboardItem.Item,
        leaders: List<LeaderboardItem>
    ): Observable<UserSelected> = Observable.combineLatest(
            sliceSubject,
            model.isLiveIndicatorEnabled(),
            model.isSwipeLiveContestLeaderboardEnabled(),
            Function3 { slice: LeaderboardSlice, isLiveIndicatorEnabled: Boolean, isSwipeLiveContestEnabled: Boolean ->
                Triple(slice, isLiveIndicatorEnabled, isSwipeLiveContestEnabled)
            }
    ).take(1L)
        .flatMap { (slice, isLiveIndicatorEnabled, isSwipeLiveContestEnabled) ->
            when {
                // The live indicator check wins over the swipe contest check when both flags are
                // on.
                slice == LeaderboardSlice.LIVE && isLiveIndicatorEnabled -> {
                    val indexOfItem = leaders.indexOf(item)
                    Observable.just<UserSelected>(UserSelected.ShowProfile(
                        user = item.userDetails,
                        isUserMe = indexOfItem == 0 && item == model.getSelfUserPosition()?.item // highlights self user when on top
                    ))
                }
                slice == LeaderboardSlice.LIVE && isSwipeLiveContestEnabled -> {
                    fetchBroadcasts(item, leaders)
                }
                else -> {
                    val activeBroadcastIdViewingUser = item.activeBroadcastIdViewingUser

                    // A null or empty broadcast id falls through to Ignore.
                    if (activeBroadcastIdViewingUser?.isNotEmpty() == true) {
                        Observable.just<UserSelected>(UserSelected.ShowBroadcast(
                            broadcastId = activeBroadcastIdViewingUser
                        ))
                    } else {
                        Observable.just<UserSelected>(UserSelected.Ignore) // view can decide if it wants to show a profile
                    }
                }
            }
        }

    fun fetchBroadcasts(
        item: LeaderboardItem.Item,
        leaders: List<LeaderboardItem>
    ): Observable<UserSelected> = Observable.combineLatest(
            model.getUserActiveBroadcasts(item),
            model.currentUserId(),
            model.getListOfLiveBroadcasts(leaders),
            Function3<String, String, List<String>, UserSelected> { broadcastIdWithCurrentUserId, currentUserId, activeViewers  ->
                val activeBroadcastIdViewingUser = broadcastIdWithCurrentUserId.substringAfter(currentUserId, "")
                // An id missing from the live list yields Ignore instead of a position.
                activeViewers.indexOf(activeBroadcastIdViewingUser)
                    .takeIf { index -> index >= 0 }
                    ?.let { index -> UserSelected.ShowBroadcastFromList(broadcastIds = activeViewers, position = index) }
                    ?: UserSelected.Ignore
            }
    )

    sealed class UserSelected {

        data class ShowProfile(
            val user: SnsUserDetails,
            val isUserMe: Boolean
        ): UserSelected()

        data class ShowBroadcast(
            val broadcastId: String
        ): UserSelected()

        data class ShowBroadcastFromList(
            val broadcastIds: List<String>,
            val position: Int
        ): UserSelected()

        object Ignore: UserSelected()
    }
}
