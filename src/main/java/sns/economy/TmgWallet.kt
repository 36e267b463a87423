/*
 * Keeps a live balance for one currency by combining a balance fetched from the economy API with
 * local transaction deltas, and shares the result as a replayed stream of CurrencyBalance. Each
 * logged-in status starts a fetch, or reads the cache if it is still valid. The fetch repeats when
 * transaction triggers fire; which triggers count depends on the current wallet config. Local
 * deltas are summed on top of the latest remote value, and negative sums are hidden from
 * subscribers. The three public methods clear the cache and then push into shared subjects.
 */
package sns.economy

import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.LiveDataUtils
import com.selvetor.config.TmgConfigLibrary
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.api.tmg.TmgApiLibrary
import io.wondrous.sns.api.tmg.economy.model.TmgCurrencyBalance
import io.wondrous.sns.api.tmg.user.UserStatus
import io.wondrous.sns.data.economy.CurrencyBalance
import io.wondrous.sns.economy.SnsCurrency
import io.wondrous.sns.economy.SnsWallet
import io.wondrous.sns.repo.SingleItemCache
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.roundToLong

class TmgWallet @Inject constructor(
    override val currency: SnsCurrency,
    private val tmgApiLibrary: TmgApiLibrary,
    tmgConfigLibrary: TmgConfigLibrary,
    processLifecycle: LifecycleOwner
) : SnsWallet {

    /**
     * Balances pushed through updateBalance join the remote stream directly, with no API call.
     */
    private val balanceSubject = PublishSubject.create<Long>()
    /**
     * Carries both client deltas and refetch signals; as a PublishSubject it drops anything sent
     * while nothing is subscribed.
     */
    private val transactionSubject = PublishSubject.create<Transaction>()
    /**
     * Filled from every value the balance stream emits, and read on each login to skip the API
     * call.
     */
    private val economyCache: SingleItemCache<Long> = SingleItemCache()

    /**
     * distinctUntilChanged stops an unchanged config from rebuilding the refetch triggers.
     * replay().refCount() lets subscribers share one config subscription and replays earlier
     * values to late ones.
     */
    private val walletConfig: Observable<WalletConfig> = tmgConfigLibrary.service()
        .getConfigContainer()
        .map(::WalletConfig)
        .subscribeOn(Schedulers.io())
        .distinctUntilChanged()
        .replay()
        .refCount()

    /**
     * The refetch trigger reads this before it is assigned in init, but only when that trigger is
     * subscribed.
     */
    private val clientTransactionBalance: Observable<Long>

    override val balance: Observable<CurrencyBalance>

    init {
        val userStatus = tmgApiLibrary.userApi()
            .currentUserStatus()
            .subscribeOn(Schedulers.io())

        // clears the cached balance on logout; nothing is passed on to the observer
        LiveDataUtils.observe(
            userStatus.ofType(UserStatus.LoggedOut::class.java)
                .doOnNext { economyCache.clear() }
                .filter { false },
            processLifecycle
        ) { }

        // switchMap drops the running fetch and its refetch loop whenever a new LoggedIn status
        // arrives.
        val remoteBalance = Observable.merge(
            balanceSubject,
            userStatus
                .ofType(UserStatus.LoggedIn::class.java)
                .switchMap {
                    // defer checks the cache on each login rather than once when the stream is
                    // built.
                    Observable.defer {
                        if (economyCache.isCacheValid) {
                            Observable.just(economyCache.mCached.get()!!)
                        } else {
                            // A failed call completes empty instead of erroring, so repeatWhen
                            // still waits for the next trigger and tries again.
                            tmgApiLibrary.tmgEconomyApi()
                                .getBalance(currency.code)
                                .subscribeOn(Schedulers.io())
                                .toObservable()
                                .onErrorResumeNext(Observable.empty<TmgCurrencyBalance>())
                                // fetches the remote balance again after transactions that need a refresh
                                .repeatWhen { completions ->
                                    walletConfig
                                        .switchMap {
                                            when {
                                                // With local updates on, a refetch happens only when
                                                // the local balance drops below zero, local updates
                                                // are not trusted, or a remote change is signalled.
                                                // The debounce seconds become milliseconds, so 1.5
                                                // gives 1500.
                                                WalletConfig.DO_LOCAL_BALANCE_UPDATES.isOn(it.config) -> {
                                                    // With remote 30 and a delta of -50, the local sum
                                                    // of -20 fires here; with no further trigger inside
                                                    // the debounce window, one refetch follows.
                                                    Observable.merge(
                                                        clientTransactionBalance
                                                            .map { txnBalance ->
                                                                txnBalance < 0 || !WalletConfig.TRUST_LOCAL_BALANCE_UPDATES.isOn(it.config)
                                                            }
                                                            .filter { it },
                                                        transactionSubject.observeOn(Schedulers.io())
                                                            .map { transaction -> transaction is Transaction.RemoteChange }
                                                            .filter { it }
                                                    )
                                                        .debounce(
                                                            (WalletConfig.UPDATE_CURRENCY_DEBOUNCE_SECONDS.getValue(it.config) * 1000).roundToLong(),
                                                            TimeUnit.MILLISECONDS
                                                        )
                                                }
                                                else -> {
                                                    // DO_LOCAL_BALANCE_UPDATES is off in this branch, so
                                                    // the map is true for every transaction. Three
                                                    // transactions within the debounce window give a
                                                    // single refetch.
                                                    transactionSubject.observeOn(Schedulers.io())
                                                        .map { transaction ->
                                                            transaction is Transaction.RemoteChange ||
                                                                !WalletConfig.DO_LOCAL_BALANCE_UPDATES.isOn(it.config)
                                                        }
                                                        .filter { it }
                                                        .debounce(
                                                            (WalletConfig.UPDATE_CURRENCY_DEBOUNCE_SECONDS.getValue(it.config) * 1000).roundToLong(),
                                                            TimeUnit.MILLISECONDS
                                                        )
                                                }
                                            }
                                        }
                                        .subscribeOn(Schedulers.io())
                                }
                                .map { balance ->
                                    balance.balance.toLong()
                                }
                        }
                    }
                }
        )
            .replay()
            .refCount()

        // applies local transactions on top of the latest remote balance
        clientTransactionBalance = remoteBalance
            .map { ClientBalance(it) }
            .switchMap { remoteBalance ->
                transactionSubject.observeOn(Schedulers.io())
                    .filter { transaction -> transaction is Transaction.ClientChange }
                    .map { transaction ->
                        require(transaction is Transaction.ClientChange) { "Cannot apply $remoteBalance to ClientBalance" }
                        // The first delta after a remote value becomes the scan seed, and later
                        // deltas add only their change. Remote 100 with -30 and then +10 gives 70
                        // and then 80. Each new remote value restarts this sum and discards
                        // earlier deltas.
                        ClientBalance(remoteBalance.balance + transaction.amount, transaction.amount)
                    }
                    .scan { client1, client2 -> ClientBalance(client1.balance + client2.change, client2.change) }
                    .map { clientBalance -> clientBalance.balance }
            }
            .share()

        // Remote values pass through unchanged, but negative local sums are dropped. Each value is
        // cached before distinctUntilChanged, so a refetch that returns the same 80 updates the
        // cache without emitting again.
        balance = Observable.merge(
            remoteBalance,
            clientTransactionBalance.filter { balance -> balance >= 0 }
        )
            .doOnNext(economyCache::put)
            .distinctUntilChanged()
            .map { latest ->
                CurrencyBalance(currency.code, latest)
            }
            .replay()
            .refCount()
    }

    /**
     * RemoteChange counts as a refetch trigger in both config branches, after the debounce. It
     * only has an effect while a fetch loop is subscribed.
     */
    override fun forceUpdate() {
        economyCache.clear()
        transactionSubject.onNext(Transaction.RemoteChange)
    }

    /**
     * The delta goes into the running local sum. With local updates on, it triggers a refetch only
     * if the sum drops below zero or local updates are not trusted.
     */
    override fun onTransaction(delta: Long) {
        economyCache.clear()
        transactionSubject.onNext(Transaction.ClientChange(delta))
    }

    /**
     * A different currency code returns false and changes nothing. A matching value becomes the
     * new remote base, which restarts the local delta sum.
     */
    override fun updateBalance(balance: CurrencyBalance): Boolean = when {
        balance.currencyCode == currency.code -> {
            economyCache.clear()
            balanceSubject.onNext(balance.balance)
            true
        }
        else -> false
    }

    /**
     * change holds the delta last applied, which scan adds to the previous balance. The default of
     * 0 is kept for values built straight from a remote balance.
     */
    private data class ClientBalance(
        val balance: Long,
        val change: Long = 0
    )

    /**
     * ClientChange adjusts the local sum, and RemoteChange only asks for a refetch.
     */
    private sealed class Transaction {

        data class ClientChange(val amount: Long) : Transaction()

        object RemoteChange : Transaction()
    }
}
