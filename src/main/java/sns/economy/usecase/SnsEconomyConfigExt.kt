package sns.economy.usecase

import io.reactivex.Observable
import io.wondrous.sns.data.config.EconomyConfig
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.SnsWallet
import com.meetme.utils.rxjava.defined
import sns.option.Option
import sns.option.toOption

/**
 * The wallet of the config's default currency, or none when no wallet holds that currency.
 */
internal fun SnsEconomy.wallet(config: EconomyConfig): Observable<Option<SnsWallet>> =
    Observable.fromCallable { getWallet(config.defaultCurrencyCode).toOption() }

/**
 * The balance of the config's default currency; nothing while no wallet holds it.
 */
internal fun SnsEconomy.balance(config: EconomyConfig): Observable<CurrencyBalance> =
    wallet(config).defined().switchMap { it.balance }
