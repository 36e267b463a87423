/*
 * Backs the following list: it builds on AbsFollowersViewModel with the following data source
 * factory and passes through push settings, nag card and tooltip streams from three use cases. It
 * also derives a feed tab to suggest when the list is empty, and it handles bulk unfollows.
 * unfollowUsers sends one request per user on IO threads and gathers the results on the main
 * thread. Success tracks the event, signals unfollowCompleted and emits on refreshSubject; any
 * failure signals unfollowError instead.
 */
package io.wondrous.sns.followers

import com.meetme.utils.rxjava.emit
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.FollowRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.favorites.SnsFollowersUserListItem
import io.wondrous.sns.data.model.feed.LiveFeedTab
import io.wondrous.sns.data.model.pushnotifications.PushNotificationsUpdateSource
import io.wondrous.sns.favorites.FollowingDataSource
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushNagCardUseCase
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushRemoteSettingsUseCase
import io.wondrous.sns.followers.notifications.usecase.FavoritesPushTooltipsUseCase
import io.wondrous.sns.tracker.SnsTracker
import io.wondrous.sns.tracking.TrackingEvent
import io.wondrous.sns.userslist.UsersListContentState
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

class FollowingViewModel @Inject constructor(
    repository: FollowRepository,
    configRepository: ConfigRepository,
    profileRepository: SnsProfileRepository,
    tracker: SnsTracker,
    val pushNagCardUseCase: FavoritesPushNagCardUseCase,
    val pushSettingsUseCase: FavoritesPushRemoteSettingsUseCase,
    val pushTooltipsUseCase: FavoritesPushTooltipsUseCase,
    followingFactory: FollowingDataSource.Factory
) : AbsFollowersViewModel(
    repository,
    configRepository,
    tracker,
    profileRepository,
    followingFactory
) {

    val source = PushNotificationsUpdateSource.FAVORITE_LIST

    /**
     * Subjects stay private and are exposed through hide(), so observers can only listen;
     * PublishSubject replays nothing, so events sent before a view subscribes are lost.
     */
    private val unfollowCompleteSubject = PublishSubject.create<Unit>()
    private val unfollowErrorSubject = PublishSubject.create<Unit>()
    val unfollowCompleted = unfollowCompleteSubject.hide()
    val unfollowError = unfollowErrorSubject.hide()

    var isNagCardShownEventTracked: Boolean = false

    // Emits the feed tab to suggest while the list content state is empty
    val emptyShown: Observable<LiveFeedTab> = contentState.switchMap { state ->
        feedTabOrder
            .map { tabs ->
                if (state == UsersListContentState.EMPTY_DATA) {
                    // With no tab other than FOLLOWING, or no tabs at all, this falls back to
                    // FOLLOWING, which the filter drops, so nothing is suggested.
                    tabs.firstOrNull { it != LiveFeedTab.FOLLOWING } ?: LiveFeedTab.FOLLOWING
                } else {
                    // Mapped to FOLLOWING only so the filter below drops it; a non-empty list
                    // emits nothing.
                    LiveFeedTab.FOLLOWING
                }
            }
            .filter { it != LiveFeedTab.FOLLOWING }
    }

    /**
     * Re-exposed from the use cases so the view reads every push stream from this view model.
     */
    val managePushNotificationsEnabled = pushSettingsUseCase.managePushNotificationsEnabled
    val pushNotificationsMenuEnabled = pushSettingsUseCase.menuEnabled
    val pushNotificationsSettings = pushSettingsUseCase.pushNotificationsSettings
    val fetchPushNotificationsSettingsError = pushSettingsUseCase.fetchPushNotificationsSettingsError
    val savePushNotificationsSettingsError = pushSettingsUseCase.savePushNotificationsSettingsError
    val toggleAllPushNotificationsError = pushSettingsUseCase.toggleAllNotificationsError

    val pushNotificationsNagCardEnabled = pushNagCardUseCase.pageNagCardEnabled
    val openNotificationsOffStateScreen = pushNagCardUseCase.openNotificationsOffStateScreen

    val pushNotificationsTooltips = pushTooltipsUseCase.tooltips

    // The nag card's shown event is tracked by FollowingFragment.onFollowResults (once per view
    // model, through isNagCardShownEventTracked), only while the card is attached.

    fun unfollowUsers(users: List<SnsFollowersUserListItem>) {
        // Each user's tmgUserId goes to follow with false, and flatMap runs the requests
        // concurrently; each Completable that finishes becomes one true. A failing request ends
        // the stream through the error callback, so the AtomicBoolean only ever sees true. For
        // example, three users give three trues and the result stays true; if the second request
        // fails, the error branch runs. An empty list emits only the seed, true, so it takes the
        // success path.
        val disposable = Flowable.fromIterable(users)
            .map { it.details.tmgUserId }
            .flatMap { userId: String ->
                profileRepository.follow(userId, false, null, null)
                    .subscribeOn(Schedulers.io())
                    .andThen(Flowable.just(true))
            }
            .observeOn(AndroidSchedulers.mainThread())
            .collectInto(AtomicBoolean(true)) { atomic, value -> atomic.set(atomic.get() && value) }
            .subscribe(
                { unfollowAllCompleted ->
                    if (unfollowAllCompleted.get()) {
                        // Tracked once per batch, not once per user.
                        tracker.track(TrackingEvent.UNFOLLOWED)
                        unfollowCompleteSubject.emit()
                        // Completion is emitted before refreshSubject receives Unit, so observers
                        // of unfollowCompleted get it ahead of the refresh signal.
                        refreshSubject.onNext(Unit)
                    } else {
                        unfollowErrorSubject.emit()
                    }
                },
                {
                    unfollowErrorSubject.emit()
                }
            )
        // The subscription is handed to addDisposable rather than dropped.
        addDisposable(disposable)
    }
}
