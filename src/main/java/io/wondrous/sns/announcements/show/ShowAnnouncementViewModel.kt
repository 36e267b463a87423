/*
 * Exposes the screen for a single show announcement as Rx streams: the announcement whose id
 * matches showId, its author's streamer profile, and the current user id are each loaded on the io
 * scheduler and shared. Display streams such as the URL, avatar, name, live and favorite
 * visibility are derived from these shared sources. Clicks come in through the PublishSubjects and
 * are turned into navigation events and follow calls. Favorite state is kept locally with scan, so
 * the UI toggles at once and is corrected if the follow call fails.
 */
package io.wondrous.sns.announcements.show

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.defined
import com.meetme.utils.rxjava.error
import com.meetme.utils.rxjava.success
import com.meetme.utils.rxjava.toResult
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.announcements.GetAnnouncementUseCase
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsUserDetails
import io.wondrous.sns.data.model.StreamerProfileParams
import io.wondrous.sns.data.model.announcement.ShowAnnouncement
import io.wondrous.sns.data.model.userids.TmgUserId
import javax.inject.Inject
import javax.inject.Named
import sns.option.Option
import sns.option.toOption

class ShowAnnouncementViewModel @Inject constructor(
    @Named val showId: String,
    getAnnouncementUseCase: GetAnnouncementUseCase,
    val profile: SnsProfileRepository,
    metadata: MetadataRepository
) : ViewModel() {

    data class ProfileOpen(val details: SnsUserDetails, val isSelf: Boolean)
    data class FavoriteChange(@TmgUserId val id: String, val isFavorite: Boolean)

    /**
     * first throws when no ShowAnnouncement has this id, so the stream errors instead of emitting;
     * replay().refCount() lets every derived stream share one upstream subscription.
     */
    private val announcement = getAnnouncementUseCase.repo.getAnnouncements()
        .map { announcements -> announcements.filterIsInstance<ShowAnnouncement>().first { it.id == showId } }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    private val currentUserId = profile.currentUserId()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()

    /**
     * Each emitted announcement fetches its author's streamer profile; toResult wraps success and
     * failure so profileError and the success-based streams read the same shared result.
     */
    private val profileDetails = announcement.flatMapSingle {
        metadata.getStreamerProfile(it.userId.toString(), listOf(StreamerProfileParams.BROADCAST.value))
            .subscribeOn(Schedulers.io())
    }.toResult()
        .replay()
        .refCount()

    /**
     * Drops the error content, so the screen only learns that loading the profile failed.
     */
    val profileError = profileDetails
        .error()
        .map {}

    /** close the current fragment */
    val closeClick = PublishSubject.create<Unit>()

    val showUrl = announcement
        .toResult()
        .success()
        .map { it.webPageUrl }

    val avatar = profileDetails.success()
        .map { it.profilePicSquare.toOption() }

    val profileName = profileDetails.success()
        .map { it.fullName.orEmpty() }

    val favoriteClick = PublishSubject.create<Unit>()
    val favoriteChange = PublishSubject.create<Boolean>()

    private val isFollowing =
        profileDetails.success()
            .map { it.isFollowing() }
            .replay()
            .refCount()

    val isFavorite: Observable<Boolean>

    val favorited: Observable<Unit>

    init {
        // The seed is the first isFollowing value, and scan emits it unchanged. A click arrives as
        // None, so the result flips the previous value: Some(false), then a click gives
        // Some(true), and another gives Some(false). The filter drops None, which can only result
        // while the previous value is also None.
        val favoriteState =
            Observable
                .merge<Option<Boolean>>(
                    favoriteClick.map { Option.None },
                    favoriteChange.map { it.toOption() }
                )
                .startWith(isFollowing.take(1).map { it.toOption() })
                .scan { prev: Option<Boolean>, change: Option<Boolean> ->
                    val next: Option<Boolean> = if (change is Option.Some<*> && !prev.equals(change.get())) change else Option.None
                    val result: Option<Boolean> = when {
                        next is Option.Some<*> -> next
                        // a click toggles the previous state
                        prev is Option.Some<*> -> Option.Some(!prev.get())
                        else -> Option.None
                    }
                    result
                }
                .filter { it is Option.Some<*> }
                .map { it.get() as Boolean }

        // skip(1) drops the seeded value, so only user changes call follow. withLatestFrom drops
        // changes made before the profile loads. share keeps isFavorite and favorited on one
        // follow call per change.
        val favorite =
            favoriteState
                .skip(1)
                .withLatestFrom(profileDetails.success()) { favorite, profile -> FavoriteChange(profile.tmgUserId, favorite) }
                .flatMap {
                    profile.follow(it.id, it.isFavorite, "event_ribbon", showId)
                        .subscribeOn(Schedulers.io())
                        // emit the requested state if the call succeeds, otherwise undo the UI change
                        .andThen(Observable.just(it.isFavorite))
                        .onErrorResumeNext(Observable.just(!it.isFavorite))
                }
                .share()

        // The current value comes first, then each value settled by a follow call.
        isFavorite = Observable.merge(favoriteState.take(1), favorite)
        // Emits once for each true value that the follow flow produces.
        favorited = favorite.filter { it }.map { }
    }

    /**
     * Compares the profile's user id with the signed-in user's id.
     */
    private val isSelf = Observable
        .combineLatest(profileDetails.success(), currentUserId) { profile, me ->
            profile.tmgUserId == me
        }.replay()
        .refCount()

    /**
     * Built from the loaded isFollowing and not from local toggles, so later favorite clicks do
     * not change it.
     */
    val showFavorite: Observable<Boolean> = Observable.combineLatest(isFollowing, isSelf) { following, self ->
        !following && !self
    }

    /** navigate to the live show for this event. */
    val liveClick = PublishSubject.create<Unit>()

    private val activeBroadcastId = profileDetails.success()
        .map { with(SnsUserDetails) { it.activeBroadcastId() }.toOption() }
        .share()

    val showLive: Observable<Boolean> = activeBroadcastId.map { it is Option.Some<*> }

    /** navigate to the profile for this show author. */
    val profileClick = PublishSubject.create<Unit>()

    /**
     * Clicks that happen before both the profile and the current user id have emitted are dropped.
     */
    val openProfile: Observable<ProfileOpen> = profileClick.withLatestFrom(
        profileDetails.success(),
        currentUserId
    ) { _, profile, me ->
        ProfileOpen(profile, me == profile.tmgUserId)
    }

    val openBroadcast: Observable<String> = liveClick.withLatestFrom(activeBroadcastId) { _, live -> live }
        .defined()
        .share()

    /**
     * Opening the broadcast also closes this screen, just as an explicit close does.
     */
    val dismiss: Observable<Unit> = Observable.merge(
        openBroadcast.map {},
        closeClick
    )

}
