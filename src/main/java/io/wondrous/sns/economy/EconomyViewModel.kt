/*
 * Publishes the default-currency wallet balance as formatted text: each economy config emission
 * switches to that wallet's balance stream, subscribed on the IO scheduler and formatted for
 * display.
 */
package io.wondrous.sns.economy

import androidx.lifecycle.LiveData
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.SnsEconomyManager
import io.wondrous.sns.androidx.lifecycle.RxViewModel
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Inject

class EconomyViewModel @Inject constructor(
        economy: SnsEconomy,
        economyManager: SnsEconomyManager,
        configRepository: ConfigRepository) : RxViewModel() {

    /**
     * replay(1).refCount() shares one upstream subscription and hands the latest balance to each
     * new subscriber.
     */
    val formattedCurrencyBalance: LiveData<String> = LiveDataUtils.toLiveData(
            configRepository.economyConfig
                    .switchMap { config ->
                        if (config.invalidateBalanceOnDisplay) {
                            // Runs before the wallet lookup, only when the config asks for a fresh
                            // balance on display.
                            economy.forceUpdate()
                        }
                        // An unregistered currency code throws here, which errors the stream
                        // instead of emitting.
                        economy.getWallet(config.defaultCurrencyCode)?.balance?.map { it.balance }
                                ?: throw IllegalArgumentException("Wallet with currency code = ${config.defaultCurrencyCode} is not registered.")
                    }
                    .subscribeOn(Schedulers.io())
                    .replay(1)
                    .refCount()
                    .map { sns.economy.SnsEconomyManager.formatCurrencyAmount(it) })
}
