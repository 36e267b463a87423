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
     * replay().refCount() shares one config subscription among subscribers, replays emitted values
     * to late ones and disconnects when the last one leaves.
     */
    val rechargeScreenHeaderTitle = configRepository.getEconomyConfig()
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .map { it.menuConfig.rechargeMenuHeaderTitle }

    private val menuConfig = configRepository.getEconomyConfig()
        .map { it.menuConfig }
        .replay()
        .refCount()

    /**
     * In debug mode the debug flag replaces the remote flag. withLatestFrom still requires remote
     * customization, so the result is true only when both are true, and nothing emits before
     * menuConfig has emitted.
     */
    val customizationEnabled = configRepository.getEconomyConfig()
        .switchMap {
            (if (economy.isDebugMode()) Observable.just(DebugRemoteConfig.APP_CUSTOMIZE_RECHARGE_MENU) else Observable.just(it.menuConfig.customization.enabled))
                .doOnError { throwable ->
                    logger.e(
                        "RechargeConfigViewModel",
                        "configRepository error when checking if RechargeMenu customization is enabled",
                        throwable
                    )
                }
        }
        .subscribeOn(Schedulers.io())
        .replay()
        .refCount()
        .withLatestFrom(menuConfig, BiFunction { enabled: Boolean, config -> enabled && config.customization.enabled })
        .distinctUntilChanged()
        .replay()
        .refCount()

    val customizationColors = menuConfig
        .map { it.customization.colors }
        .distinctUntilChanged()
        .replay()
        .refCount()
}
