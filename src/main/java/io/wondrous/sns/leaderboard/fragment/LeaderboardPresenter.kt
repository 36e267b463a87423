/*
 * Drives a leaderboard screen: it loads rows and style from the model on an IO thread, hands them
 * to the view on the main thread, and turns a tapped row into a UserSelected outcome. Every
 * subscription is added to the mixin's disposables. A slice must be pushed into sliceSubject
 * before any refresh, because refresh reads its current value. Tap handling reads two feature
 * flags once, then either opens a profile or looks up broadcasts.
 */
package io.wondrous.sns.leaderboard.fragment

import com.selvetor.rx.StubSubscriber

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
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
     * Holds the latest slice; onRefreshTriggered reads its current value with !!, so it throws if
     * no slice has been emitted yet.
     */
    val sliceSubject = BehaviorSubject.create<LeaderboardSlice>()

    init {
        // A failing style stream falls back to LeaderboardStyle.NONE, so the view still gets a
        // style instead of the error.
        disposables += model.style
            .onErrorReturnItem(LeaderboardStyle.NONE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                view.updateLeaderboardStyle(it)
            }
    }

    fun onRefreshTriggered() {
        // Runs synchronously before loadMore is called, so the load starts only after the reset.
        model.reset()
        disposables += model.loadMore(sliceSubject.value!!)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : StubSubscriber<List<LeaderboardItem>>() {
                override fun onNext(t: List<LeaderboardItem>) {
                    // An empty list shows the empty state and skips binding rows, position and
                    // scroll.
                    if (t.isEmpty()) {
                        view.showEmptyState()
                    } else {
                        view.showDataState()

                        // The self position is read only once a non-empty page has arrived.
                        view.bindSelfUserPosition(model.getSelfUserPosition())
                        view.setLeaders(t)
                        view.scrollToTheTop()
                    }
                }

                override fun onError(t: Throwable) {

                    when {
                        // Connection and network failures get their own state; any other throwable
                        // gets the generic error state.
                        t is ConnectionFailedException || t.isNetworkException() -> {
                            view.showNetworkErrorState()
                        }
                        else -> {
                            view.showErrorState()
                        }
                    }

                }

            })

    }

    fun followChanged(tmgUserId: String, otherUserId: String, newFollow: Boolean) {
        // The view is updated only after the follow change completes, with the requested newFollow
        // value.
        disposables += model.updateFollow(tmgUserId, otherUserId, newFollow).subscribeWith(object : DisposableCompletableObserver() {
            override fun onComplete() {
                view.updateUserFollowedState(tmgUserId, newFollow)
            }

            // A failed follow change is dropped, so the view keeps its previous follow state.
            override fun onError(thr: Throwable) = Unit
        })
    }

    /** Opens the link in the in-app modal web view. */
    fun showModalWebView(url: String) = view.navigateToModal(url)

    /** Opens the link in the browser. */
    fun showBrowser(url: String) = view.navigateToBrowser(url)

    /**
     * What a tap on a leader opens: the user's own row scrolls to the top; a live user's stream
     * when live users open their stream (within the contest's live leaders, when swiping through
     * them is on); anyone else's profile. take(1) makes one decision per tap.
     */
    fun showBroadcastOrProfile(
        item: LeaderboardItem.Item,
        leaders: List<LeaderboardItem>?
    ): Observable<UserSelected> {
        // Your own row needs no flag or broadcast lookup, so it answers at once.
        if (item.isUserMe) {
            return Observable.just(UserSelected.ViewerUserSelected)
        }
        // Both flags are combined and take(1) keeps the first pair, so later flag changes do not
        // re-trigger this tap.
        return Observable.combineLatest(
            model.isLiveIndicatorEnabled,
            model.isSwipeLiveContestLeaderboardEnabled,
            BiFunction { liveIndicatorEnabled: Boolean, swipeLiveContestEnabled: Boolean ->
                liveIndicatorEnabled to swipeLiveContestEnabled
            }
        ).take(1)
            .flatMap { (liveIndicatorEnabled, swipeLiveContestEnabled) ->
                when {
                    // A user who is not live, or whose live indicator or navigate-to-stream
                    // setting is off, always opens by profile.
                    !item.isLive || !liveIndicatorEnabled || !model.isLiveNowNavigateToStream() ->
                        Observable.just<UserSelected>(UserSelected.ShowUserProfile(item.parseUserId))
                    // Example: live broadcasts [a, b, c] and the user's broadcasts [c] give index
                    // 2, so the viewer lands on c and can swipe back through a and b.
                    leaders != null && swipeLiveContestEnabled -> fetchBroadcasts(item, leaders)
                    else -> model.getUserActiveBroadcasts(item).take(1).map { broadcastIds ->
                        if (broadcastIds.isEmpty()) {
                            UserSelected.ShowUserProfile(item.parseUserId)
                        } else {
                            // The list holds only this user's broadcasts, so position 0 opens
                            // their first one; earnings goes along as the score string.
                            UserSelected.MovedToBroadcast(broadcastIds, 0, item.earnings.toString())
                        }
                    }
                }
            }
    }

    /**
     * The live leaders' broadcasts, starting at the tapped user's; a user whose broadcast is not
     * among them is shown by profile.
     */
    fun fetchBroadcasts(
        item: LeaderboardItem.Item,
        leaders: List<LeaderboardItem>
    ): Observable<UserSelected> = Observable.combineLatest(
            model.getUserActiveBroadcasts(item),
            model.getListOfLiveBroadcasts(leaders),
            BiFunction<List<String>, List<String>, UserSelected> { userBroadcasts, liveBroadcasts ->
                liveBroadcasts.indexOfFirst { it in userBroadcasts }
                    .takeIf { index -> index >= 0 }
                    ?.let { index -> UserSelected.MovedToBroadcast(liveBroadcasts, index, item.earnings.toString()) }
                    ?: UserSelected.ShowUserProfile(item.parseUserId)
            }
    ).take(1)

    /**
     * Outcomes of a leaderboard tap, each telling the screen where to navigate.
     */
    sealed class UserSelected {

        /** Open the broadcasts at the position; score goes with them to the broadcast screen. */
        data class MovedToBroadcast(
            val broadcastIds: List<String>,
            val position: Int,
            val score: String?
        ) : UserSelected()

        /** Open the profile of the user with this (parse) id. */
        data class ShowUserProfile(
            val userId: String
        ) : UserSelected()

        /** The user tapped their own row. */
        object ViewerUserSelected : UserSelected()

        object Ignore : UserSelected()
    }
}
