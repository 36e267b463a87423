/*
 * Streams the raw and the formatted balance for the configured economy.
 */
package sns.economy.usecase

import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.economy.SnsEconomy
import javax.inject.Inject
import sns.economy.currency.CurrencyFormatter

class GetBalanceUseCase @Inject constructor(
    economy: SnsEconomy,
    currencyFormatter: CurrencyFormatter,
    configRepository: ConfigRepository,
) {

    private val economyConfig = configRepository.getEconomyConfig()

    /**
     * Subscribes upstream on the IO scheduler, and replay(1) with refCount shares one subscription
     * while giving late subscribers the latest balance.
     */
    val balance = economyConfig
        .switchMap { config -> economy.balance(config) }
        .subscribeOn(Schedulers.io())
        .replay(1)
        .refCount()

    /**
     * Repeated balances that format the same, such as 1000 twice, emit only once.
     */
    val formattedBalance = balance
        .map { currencyFormatter.format(it.balance) }
        .distinctUntilChanged()
}
