/*
 * Exposes streams for the recharge screen, all of them derived from the economy config. Each
 * stream is shared through replay().refCount(), so concurrent subscribers share one upstream
 * subscription and late subscribers get the values already replayed. The upstream is dropped once
 * the last subscriber leaves.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.logger.SnsLogger
import javax.inject.Inject

class RechargeConfigViewModel @Inject constructor(
    configRepository: ConfigRepository,
    economy: SnsEconomy,
    logger: SnsLogger
) : ViewModel() {

    /**
     * The config is fetched on the io scheduler, and each config emission is mapped to its header
     * title.
     */
    val rechargeScreenHeaderTitle = configRepository.getEconomyConfig()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .map { it.rechargeScreenHeaderTitle }

    /**
     * This is the empty balance customization section. It is shared here because both
     * customizationEnabled and customizationColors read from it.
     */
    private val menuConfig = configRepository.getEconomyConfig()
        .map { it.rechargeCustomization.emptyBalanceCustomization }
        .replay()
        .refCount()

    /**
     * The remote flag decides. withLatestFrom requires menuConfig as well, so nothing emits before
     * menuConfig has emitted.
     */
    val customizationEnabled = configRepository.getEconomyConfig()
        .switchMap {
            Observable.just(it.rechargeCustomization.emptyBalanceCustomization.enabled)
                // A config error when checking if the recharge menu customization is enabled
                .doOnError { throwable -> logger.trackException(throwable) }
        }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .withLatestFrom(menuConfig, BiFunction { enabled: Boolean, config -> enabled && config.enabled })
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * Emits the customization colors and skips a value equal to the previous one.
     */
    val customizationColors = menuConfig
        .map { it.colors }
        .distinctUntilChanged()
        .replay()
        .refCount()
}
