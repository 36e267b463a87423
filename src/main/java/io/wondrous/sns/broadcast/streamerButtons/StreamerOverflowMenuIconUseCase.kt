package io.wondrous.sns.broadcast.streamerButtons

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.battles.prefs.BattlesStreamerOverflowMenuItemsPreference
import io.wondrous.sns.battles.prefs.BattlesStreamerOverflowMenuShownPreference
import io.wondrous.sns.broadcast.BroadcastMode
import io.wondrous.sns.data.ConfigRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class StreamerOverflowMenuIconUseCase @Inject constructor(
    configRepository: ConfigRepository,
    private val streamerOverflowMenuItemsPrefs: StreamerOverflowMenuItemsPreference,
    private val streamerOverflowMenuShownPrefs: StreamerOverflowMenuShownPreference,
    private val battlesStreamerOverflowMenuItemsPrefs: BattlesStreamerOverflowMenuItemsPreference,
    private val battlesStreamerOverflowMenuShownPrefs: BattlesStreamerOverflowMenuShownPreference,
) {

    /**
     * replay().refCount() shares one liveConfig subscription between both merged branches and
     * drops it once neither is subscribed.
     */
    val isOverflowMenuIconAnimationEnabled = configRepository.liveConfig
        .switchMap {
            Observable.just(it.isOverflowMenuButtonAnimationEnabled)
        }
        .replay()
        .refCount()

    /**
     * Each mode pushed here marks the menu as shown for that mode and emits true only for
     * BroadcastMode.Default (the plain stream).
     */
    val stopStreamerOverflowAnimationSubject = PublishSubject.create<BroadcastMode>()

    val showStreamerOverflowAnimationSubject = PublishSubject.create<Boolean>()

    /**
     * Streamer Overflow Menu Icon Animation
     *
     * ------Stop Animation-----+---Show Animation------
     *       0.5 seconds
     */
    val streamerOverflowMenuIconAnimation = Observable.merge(
            isOverflowMenuIconAnimationEnabled
                .switchMap {
                    // The subject is re-subscribed on every config emission that enables the
                    // animation; the 500 ms delay lets a stop sent at the same moment arrive first.
                    if (it) showStreamerOverflowAnimationSubject else Observable.empty()
                }
                .delay(500, TimeUnit.MILLISECONDS),
            isOverflowMenuIconAnimationEnabled
                .switchMap {
                    stopStreamerOverflowAnimationSubject
                }
                .doOnNext {
                    // Battle writes the battles preference; every other mode writes the regular
                    // one.
                    when (it) {
                        is BroadcastMode.Battle -> battlesStreamerOverflowMenuShownPrefs.set(true)
                        else -> streamerOverflowMenuShownPrefs.set(true)
                    }
                }
                .map { isStreamerOverflowMenuIconAnimationEnabled ->
                    isStreamerOverflowMenuIconAnimationEnabled is BroadcastMode.Default
                }
        )
        .distinctUntilChanged { previous, current -> previous == current }

}
