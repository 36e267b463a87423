/*
 * Decides when to show a VIP upsell dialog and emits Unit each time one should appear. A timer
 * from the live VIP config gates every result. A once-per-instance recheck and each repository
 * upsell event run a tier and amount check. Each positive result stores a per-user timestamp,
 * which later rechecks compare with the recheck period.
 */
package sns.vip.upsell

import android.content.SharedPreferences
import com.meetme.utils.rxjava.switchIfTrueOrEmpty
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.SnsProfileRepository
import io.wondrous.sns.data.VipRepository
import io.wondrous.sns.data.model.SnsBadgeTier
import io.wondrous.sns.data.model.inventory.amountToTier
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import sns.experimental.SnsInternal
import sns.vip.data.prefs.VipUpsellDialogAmountPreference
import sns.vip.data.prefs.VipUpsellDialogTierPreference
import sns.vip.data.prefs.VipUpsellDialogTimestampPreference

@SnsInternal
class VipUpsellDialogUseCase @Inject constructor(
    private val preferences: SharedPreferences,
    profileRepository: SnsProfileRepository,
    configRepository: ConfigRepository,
    private val vipRepository: VipRepository,
) {
    /**
     * Only the first user id is taken, and it is replayed to later subscribers while any
     * subscription stays active.
     */
    private val currentUser = profileRepository.currentUserId()
        .take(1)
        .replay()
        .refCount()

    private val vipConfig = configRepository.liveConfig
        .map { it.vipConfig }
        .replay()
        .refCount()

    /**
     * Shared by every subscription to showVipUpsell, so the recheck path lets a value through only
     * once per instance, even after resubscribing.
     */
    private var hasTimerEmitted = false

    val showVipUpsell = vipConfig
        .map { it.vipUpsellConfig.enabled }
        .switchIfTrueOrEmpty {
            vipConfig
                .map { it.vipUpsellConfig.delayInMillis }
        }
        .replay()
        .refCount()
        .let { timer ->
            vipConfig
                .map { it.vipUpsellConfig.recheckPeriodInMillis }
                .let { period ->
                    // Only re-check once a previous dialog was shown and the recheck period has passed
                    Observable.combineLatest(currentUser, period) { user, recheckPeriod ->
                        val preference = VipUpsellDialogTimestampPreference(preferences, user)
                        // The result is passed on as forceUpsell, so false still runs a normal
                        // check. For example, a recheck period of 86400000 and a timestamp stored
                        // 90000000 ms ago give true.
                        preference.isSet() &&
                            Schedulers.computation().now(TimeUnit.MILLISECONDS) - preference.get() >= recheckPeriod
                    }
                }
                .filter { !hasTimerEmitted }
                .doOnNext { hasTimerEmitted = true }
                .applyDelay()
                .take(1)
                .switchMap { amountAndTierCheck(it).take(1) }
                .mergeWith(
                    vipRepository.vipUpsellEvents()
                        .applyDelay()
                        .switchMap { amountAndTierCheck(true).take(1) }
                )
                .let { upsell -> Observable.combineLatest(timer, upsell) { _, showUpsell -> showUpsell } }
                .filter { it }
                .withLatestFrom(currentUser) { _, user ->
                    VipUpsellDialogTimestampPreference(preferences, user)
                        .set(Schedulers.computation().now(TimeUnit.MILLISECONDS))
                }
        }
        .map { Unit }
        .subscribeOn(Schedulers.io())

    /**
     * withLatestFrom drops items that arrive before the config emits a delay, and switchMap
     * discards a pending delayed item when a newer one arrives.
     */
    fun <T> Observable<T>.applyDelay(): Observable<T> {
        val delay = vipConfig
            .map { it.vipUpsellConfig.delayInMillis }
        return withLatestFrom(delay) { t, delayMillis -> t to delayMillis }
            .switchMap { (t, delayMillis) ->
                when {
                    // A delay of zero or less emits at once without scheduling anything.
                    delayMillis > 0 -> Observable.just(t)
                        .delay(delayMillis, TimeUnit.MILLISECONDS, Schedulers.computation())
                    else -> Observable.just(t)
                }
            }
    }

    /**
     * Re-evaluates on every tier or status emission, but callers only take the first result.
     */
    fun amountAndTierCheck(forceUpsell: Boolean) =
        Observable.combineLatest(
            currentUser,
            vipRepository.vipTier(),
            vipRepository.vipStatus(),
        ) { user, userVipTier, status ->
            val preferredTier = VipUpsellDialogTierPreference(preferences, user)
            val amountPreference = VipUpsellDialogAmountPreference(preferences, user)
            // At the last tier there is no next ordinal, so nextTier is null and the check yields
            // false.
            val nextTier = SnsBadgeTier.values().getOrNull(userVipTier.ordinal + 1)
            val amountNeeded = nextTier?.let(status::amountToTier) ?: -1
            val amountThreshold = nextTier?.let { status.upsellThresholds[it] } ?: 0

            val shouldUpsell = when {
                nextTier == null -> false
                // With a threshold of 500, a needed amount of 200 passes while 0, -1 or 600 fail.
                // A missing threshold of 0 leaves the range empty.
                amountNeeded !in 1..amountThreshold -> false
                forceUpsell -> true
                // If current tier is same as the preferred tier and upsell amount has been shown, don't reshow it
                preferredTier.get() == userVipTier && amountNeeded == amountPreference.get() -> false
                else -> true
            }

            // Storing tier and amount makes the next unforced check with the same values return
            // false.
            if (shouldUpsell) {
                VipUpsellDialogTierPreference(preferences, user).set(userVipTier)
                VipUpsellDialogAmountPreference(preferences, user).set(amountNeeded)
            }

            shouldUpsell
        }
            .subscribeOn(Schedulers.io())
}
