package sns.purchase.balance

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import sns.economy.usecase.balance
import io.wondrous.sns.economy.SnsEconomy

import javax.inject.Inject

import sns.experimental.SnsInternal

@SnsInternal
class SnsPurchaseBalanceUseCase @Inject constructor(
    private val economy: SnsEconomy,
    private val configRepository: ConfigRepository
) : () -> Observable<Long> {
    /**
     * The balance of the economy's default currency; switchMap drops the previous balance stream
     * whenever the config emits again.
     * replay(1).refCount() shares one upstream and gives late subscribers the latest balance. That
     * upstream is disposed when the last subscriber leaves.
     */
    override fun invoke(): Observable<Long> =
        configRepository.getEconomyConfig().switchMap { economyConfig ->
            economy.balance(economyConfig).map { it.balance }
        }.subscribeOn(Schedulers.io()).replay(1).refCount()
}
