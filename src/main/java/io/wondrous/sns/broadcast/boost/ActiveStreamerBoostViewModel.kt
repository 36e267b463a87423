/*
 * Works out whether the streamer's timed boost is active and turns that into signals for the
 * broadcast screen. Callers push the broadcaster flag, the current broadcast and the broadcast
 * mode into the public subjects. The broadcast drives two sources of boost end times, which are
 * merged and switched on the broadcaster flag. Each end time becomes true, then false once that
 * time passes, and the result is debounced and shared. That shared flag feeds a one-time tooltip
 * signal and the info-label decoration.
 */
package io.wondrous.sns.broadcast.boost

import androidx.lifecycle.ViewModel
import com.meetme.utils.rxjava.switchIfDefinedOrElseEmpty
import com.meetme.utils.rxjava.switchIfFalseOrElseEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.broadcast.data.BroadcasterInfoDecoration
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.GiftsRepository
import io.wondrous.sns.data.MetadataRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.model.SnsVideo
import io.wondrous.sns.data.model.streamerboost.SnsStreamerBoostActivatedRealtimeMessage
import sns.option.Option
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ActiveStreamerBoostViewModel @Inject constructor(
    profileRepository: SnsProfileRepository,
    giftsRepository: GiftsRepository,
    metadataRepository: MetadataRepository,
    configRepository: ConfigRepository,
    activeStreamerBoostTooltipPreference: ActiveStreamerBoostTooltipPreference
) : ViewModel() {

    /**
     * Has no initial value, so isTimedBoostActive emits only its starting false until a flag is
     * pushed.
     */
    val isBroadcasterSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    /**
     * Starts as Option.None, and pushing a new video restarts both metadata subscriptions through
     * the switch.
     */
    val broadcastSubject: BehaviorSubject<Option<SnsVideo>> = BehaviorSubject.createDefault(Option.None)
    /**
     * Has no default, so showTimedBoostDecorationTooltip drops any activity value that arrives
     * before the first mode, and infoLabelDecoration emits nothing until a mode is pushed.
     */
    val broadcastMode: BehaviorSubject<BroadcastMode> = BehaviorSubject.create()

    private val consumablesConfig =
        configRepository.getConsumablesConfig()
            .replay().refCount()

    private val userId: Observable<String> = profileRepository.currentUserId()
        .subscribeOn(Schedulers.io())

    /** The broadcast's realtime metadata messages. */
    val generalBroadcastMetadata: Observable<*> = broadcastSubject
        .switchIfDefinedOrElseEmpty { metadataRepository.broadcastMetadata(it.objectId).toObservable() }
        .replay().refCount()

    /** The latest end time of the streamer's active boosts, from the broadcast's metadata. */
    val activeBoostEndTimeFromMetadata: Observable<Long> = broadcastSubject
        .switchIfDefinedOrElseEmpty {
            metadataRepository.getBroadcastMetadata(it.objectId).toObservable() }
        .map { metadata -> metadata.userLevel?.streamer?.activeBoosts.orEmpty().maxOfOrNull { it.endDate } ?: 0L }

    /**
     * Only boost-activated realtime messages pass, each mapped to its boost end date.
     */
    val activeBoostEndTimeFromRealtime: Observable<Long> = generalBroadcastMetadata
        .ofType(SnsStreamerBoostActivatedRealtimeMessage::class.java)
        .map { it.boostEndDate }

    /**
     * Emits whether a timed boost is active, starting with false. Boost end times come from
     * the broadcast metadata and from realtime boost updates.
     * */
    val isTimedBoostActive: Observable<Boolean> = isBroadcasterSubject
        .switchIfFalseOrElseEmpty {
            // End times from both sources arrive interleaved, and the switchMap below keeps only
            // the newest, so a later end time replaces the countdown of an earlier one.
            Observable.merge(activeBoostEndTimeFromMetadata, activeBoostEndTimeFromRealtime)
        }
        .replay().refCount()
        .switchMap { endTime ->
            // Stays active until the boost end time passes
            val remaining = endTime - System.currentTimeMillis()
            // For example, an end time 90,000 ms ahead emits true now and false after 90 s, while
            // metadata with no boosts gives 0, which yields false.
            if (remaining > 0) {
                Observable.timer(remaining, TimeUnit.MILLISECONDS).map { false }.startWith(true)
            } else {
                Observable.just(false)
            }
        }
        .startWith(false)
        .debounce(500L, TimeUnit.MILLISECONDS)
        .replay().refCount()

    /**
     * The preference returns true only while its stored count is 0 and then raises the count, so
     * this emits Unit at most once until that count is reset.
     */
    val showTimedBoostDecorationTooltip =
        isTimedBoostActive.withLatestFrom(broadcastMode, BiFunction<Boolean, BroadcastMode, Boolean> { isActive, mode -> activeStreamerBoostTooltipPreference.shouldShowToolTip(isActive, mode) })
            .filter { it }
            .map {}

    /**
     * Rebuilds the decoration whenever the mode or the activity flag changes, once both have a
     * value.
     */
    val infoLabelDecoration: Observable<BroadcasterInfoDecoration> = Observable.combineLatest(
        broadcastMode,
        isTimedBoostActive,
        BiFunction { mode: BroadcastMode, isActive: Boolean ->
            BroadcasterInfoDecoration(mode, isActive)
        }
    )

    companion object
}
