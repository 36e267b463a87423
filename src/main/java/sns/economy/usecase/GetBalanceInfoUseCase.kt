/*
 * Streams display balance info for the wallet of the currently configured currency.
 */
package sns.economy.usecase

import com.meetme.utils.rxjava.defined
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.config.EmptyBalanceCustomization
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.economy.BalanceInfo
import io.wondrous.sns.economy.SnsEconomy
import javax.inject.Inject
import sns.economy.SnsEconomyManager

class GetBalanceInfoUseCase @Inject constructor(
    economy: SnsEconomy,
    economyManager: SnsEconomyManager,
    configRepository: ConfigRepository,
) {

    /**
     * Shares one config subscription between the wallet lookup and the customization stream;
     * unbounded replay also gives the later inner subscriber every config already emitted.
     */
    val economyConfig = configRepository.getEconomyConfig()
        .replay().refCount()

    val balanceInfo: Observable<BalanceInfo>

    /**
     * A new config cancels the previous wallet stream, and a new wallet cancels the previous
     * combination; combineLatest waits for both a balance and a customization before emitting.
     */
    init {
        // Wallet of the configured currency, combined with the empty balance customization
        balanceInfo = economyConfig
            .switchMap { config -> economy.wallet(config) }
            .defined()
            .switchMap { wallet ->
                Observable.combineLatest(
                    wallet.balance,
                    economyConfig.map { it.rechargeCustomization.emptyBalanceCustomization },
                    BiFunction<CurrencyBalance, EmptyBalanceCustomization, BalanceInfo>(
                        BalanceInfoCombiner(wallet, economyManager)
                    )
                )
            }
    }
}
