/*
 * Emits the battle side whose subscribe button animation should play once a configured cooldown
 * has passed since that button was last shown. Show events come in through
 * subscribeButtonShownSubject, stamped here with the current time, or through
 * lastShownUpdatesSubject already stamped. Both subjects reach showAnimation only through the gate
 * that switchIfTrueOrEmpty applies to the config's battles cooldown flag.
 */
package io.wondrous.sns.broadcast

import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.feed2.BattleSide
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.live.subs.data.SubscribeButtonAnimationConfig
import kotlin.Pair

class BattlesCooldownSubscribeButtonAnimationUseCase @Inject constructor(
    configRepository: ConfigRepository,
) {

    /**
     * Each emission marks the moment the button was shown on that side; the time is taken when it
     * is mapped below.
     */
    @JvmField
    val subscribeButtonShownSubject: PublishSubject<BattleSide> = PublishSubject.create()

    /**
     * Takes (epoch millis, side) pairs whose show time was recorded elsewhere, merged without
     * re-stamping.
     */
    @JvmField
    val lastShownUpdatesSubject: PublishSubject<Pair<Long, BattleSide>> = PublishSubject.create()

    val showAnimation: Observable<BattleSide>

    init {
        // Shared between the enabled check and the cooldown calculation
        val battlesConfig = configRepository.liveConfig
            // The subscribe button animation settings, whose battles cooldown part applies here.
            .map { it.streamerSubscriptionConfig.subscribeButtonAnimationConfig }
            .replay()
            .refCount()

        val lastShownUpdates = battlesConfig
            .map { it.battlesCooldownEnabled }
            .switchIfTrueOrEmpty {
                Observable.merge(
                    subscribeButtonShownSubject.map { side -> System.currentTimeMillis() to side },
                    lastShownUpdatesSubject,
                )
            }

        // switchMap drops any pending timer whenever a new config or show event arrives, so only
        // the latest one can fire.
        showAnimation = Observable.combineLatest(battlesConfig, lastShownUpdates,
            BiFunction { config: SubscribeButtonAnimationConfig, lastShown: Pair<Long, BattleSide> -> config to lastShown })
            .switchMap { (config, lastShown) ->
                val (shownAtMs, side) = lastShown
                // Example: shown at 1000 ms with a 5000 ms cooldown and now at 3000 ms gives a
                // 3000 ms wait.
                val delayMs = shownAtMs + config.battlesCooldownCooldownMs - System.currentTimeMillis()
                Observable.timer(delayMs, TimeUnit.MILLISECONDS).map { side }
            }
    }
}
