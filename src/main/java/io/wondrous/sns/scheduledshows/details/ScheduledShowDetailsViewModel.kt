/*
 * Drives the scheduled-show details screen from one shared stream of show state. That stream
 * merges the state the screen was opened with, matching states pushed into
 * scheduledShowStateChanged, and a state rebuilt from a fresh repository fetch. Click subjects
 * take the latest state through withLatestFrom to emit navigation and action events. The display
 * observables map that state, the current user id and the scheduled-shows config. Streams read by
 * several consumers use replay().refCount(), so their upstream is subscribed once and shared.
 */
package io.wondrous.sns.scheduledshows.details

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.model.scheduledshows.ScheduledShow
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.ScheduledShowsRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.profileresult.UserProfileResult
import io.wondrous.sns.scheduledshows.list.ScheduledShowState
import io.wondrous.sns.tracker.SnsTracker
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named
import kotlin.math.abs

class ScheduledShowDetailsViewModel @Inject constructor(
    @Named showState: ScheduledShowState,
    @Named currentTab: String,
    val snsTracker: SnsTracker,
    profileRepository: SnsProfileRepository,
    showsRepository: ScheduledShowsRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    val currentTab: String = currentTab

    /**
     * Shared so that openProfile and isCurrentUserShow reuse one lookup run on the io scheduler;
     * replay gives late subscribers the id already emitted.
     */
    private val currentUserId = profileRepository
        .currentUserId()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    /**
     * distinctUntilChanged keeps repeated identical config values from re-running the start-button
     * and calendar computations.
     */
    private val liveConfig = configRepository.liveConfig
        .map { it.scheduledShowsConfig }
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Fetches the show again by the initial state's id and copies the subscription and favorite
     * flags from the fetched show into a new state.
     */
    val scheduledShowStateRefreshed: Observable<ScheduledShowState> = showsRepository
        .getShow(showState.show.id)
        .map { show -> ScheduledShowState(show, show.subscribed, show.isStreamerFavorite) }
        .subscribeOn(Schedulers.io())
        .toResult()
        .success()

    /**
     * Only states whose show id matches the initial show pass into showStateStream, so states for
     * other shows are ignored.
     */
    val scheduledShowStateChanged = PublishSubject.create<ScheduledShowState>()

    // Initial state, followed by changes to this show and refreshed states from the repository
    private val showStateStream = Observable.merge(
        Observable.just(showState),
        scheduledShowStateChanged.filter { it.show.id == showState.show.id }
    )
        .mergeWith(scheduledShowStateRefreshed)
        .replay()
        .refCount()

    val editClicked = PublishSubject.create<Unit>()
    val userClicked = PublishSubject.create<Unit>()
    val changeUserFavoriteStatus = PublishSubject.create<UserProfileResult>()
    val reportShow = PublishSubject.create<Unit>()

    /**
     * Emits the current state whenever a favorite change arrives; the UserProfileResult itself is
     * dropped. Observable.just makes a state available as soon as showStateStream is subscribed.
     */
    val showStateFavorite: Observable<ScheduledShowState> = changeUserFavoriteStatus
        .withLatestFrom(showStateStream, BiFunction { _: UserProfileResult, state: ScheduledShowState -> state })

    /**
     * Each user click starts a fresh fetch, and switchMap drops a pending fetch from an earlier
     * click. Sharing lets openProfile and openLive split the same result by its live flag.
     */
    private val userClickResults = userClicked
        .switchMap { scheduledShowStateRefreshed }
        .replay()
        .refCount()

    val showStateReported: Observable<ScheduledShowState> = reportShow
        .withLatestFrom(showStateStream, BiFunction { _: Unit, state: ScheduledShowState -> state })

    val subscribeClicked = PublishSubject.create<Unit>()
    /**
     * Emits the state as it is at the click, so a consumer can read isSubscribed to know the
     * current value.
     */
    val changeSubscription: Observable<ScheduledShowState> = subscribeClicked
        .withLatestFrom(showStateStream, BiFunction { _: Unit, state: ScheduledShowState -> state })

    val openEditScreen: Observable<ScheduledShowState> = editClicked
        .withLatestFrom(
            showStateStream,
            BiFunction { _: Unit, state: ScheduledShowState -> state }
        )

    /**
     * The pair is (show, whether it is the current user's own). It is emitted only for shows that
     * are not live.
     */
    val openProfile: Observable<Pair<ScheduledShow, Boolean>> = userClickResults
        .filter { !it.show.isLive }
        .withLatestFrom(
            currentUserId,
            BiFunction { state: ScheduledShowState, currentUserId: String ->
                state.show to (state.show.streamerTmgUserId == currentUserId)
            }
        )

    /**
     * A live show goes to the stream instead, paired with the tab the screen was opened from.
     */
    val openLive: Observable<Pair<ScheduledShowState, String>> = userClickResults
        .filter { it.show.isLive }
        .map { Pair(it, currentTab) }

    val time: Observable<Date> = showStateStream
        .map { Date(it.show.startTimestamp) }

    val isCurrentUserShow: Observable<Boolean> = Observable.combineLatest(
        showStateStream.map { it.show.streamerTmgUserId },
        currentUserId,
        BiFunction { showUserId: String, currentUserId: String -> showUserId == currentUserId }
    )

    /**
     * abs() makes the window cover both sides of the start time. A start-button time of 15 allows
     * from 15 minutes before to 15 minutes after, and only for the owner's show not yet live.
     */
    val isStartShowVisible: Observable<Boolean> = Observable.combineLatest(
        showStateStream,
        isCurrentUserShow,
        liveConfig.map { it.startButtonTimeInMinutes.toLong() },
        Function3 { state: ScheduledShowState, isCurrentUserShow: Boolean, period: Long ->
            val difference = abs(state.show.startTimestamp - System.currentTimeMillis())
            // The current time is read only when one of the three inputs emits. The button
            // therefore does not appear or disappear by itself as the clock passes the window
            // edges.
            !state.show.isLive && isCurrentUserShow && difference < TimeUnit.MINUTES.toMillis(period)
        }
    )

    val isSubscribed: Observable<Boolean> = showStateStream.map { it.isSubscribed }

    val title: Observable<String> = showStateStream.map { it.show.title }

    val isFavorite: Observable<Boolean> = showStateStream.map { it.isStreamerFavorite }

    // The show has no cover of its own; it shows its streamer's photo
    val imageUrl: Observable<String> = showStateStream.map { it.show.streamerProfilePhotoUrl.orEmpty() }

    val isLive: Observable<Boolean> = showStateStream.map { it.show.isLive }

    val isTopStreamer: Observable<Boolean> = showStateStream.map { it.show.isTopStreamer }

    val isTopGifter: Observable<Boolean> = showStateStream.map { it.show.isTopGifter }

    // The streamer's first and last name, whichever are known
    val userName: Observable<String> = showStateStream.map { state ->
        listOfNotNull(state.show.streamerFirstName, state.show.streamerLastName).joinToString(" ")
    }

    /**
     * Mapped as a CharSequence so the description can be shown as given.
     */
    val description: Observable<CharSequence> = showStateStream
        .map { it.show.description }

    val calendarClicked = PublishSubject.create<Unit>()

    /**
     * How long a show lasts, as the calendar entry's length.
     */
    val showDurationInMillis: Observable<Long> = liveConfig.map { config ->
        config.showDurationInMillis
    }

    /**
     * Emits nothing for a click until liveConfig has supplied a duration and the state stream a
     * value.
     */
    val openCalendar: Observable<Pair<ScheduledShowState, Long>> = calendarClicked
        .withLatestFrom(
            showDurationInMillis,
            showStateStream,
            Function3 { _: Unit, duration: Long, state: ScheduledShowState -> Pair(state, duration) }
        )

    /**
     * The calendar button shows only when the config enables it and the start button is hidden, so
     * the two buttons are not offered together.
     */
    val calendarButtonVisible: Observable<Boolean> =
        Observable.combineLatest(
            liveConfig.map { it.calendarButtonEnabled },
            isStartShowVisible,
            BiFunction { isConfigVisible: Boolean, isStartVisible: Boolean ->
                isConfigVisible && !isStartVisible
            }
        )
}
