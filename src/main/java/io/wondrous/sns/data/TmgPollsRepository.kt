/*
 * Wraps the polls HTTP API as reactive Singles for creating and ending polls, sending votes and
 * looking up vote products, with every call's error passed through one shared mapper into the
 * app's own exception types. Vote products are cached in a map that lasts as long as this
 * singleton. A diamonds lookup fills that map through the catalog fetch on first use. A successful
 * vote pushes the returned balances to the economy layer.
 */
package io.wondrous.sns.data

import io.reactivex.Single
import io.wondrous.sns.api.tmg.economy.model.TmgPollVoteProduct
import io.wondrous.sns.api.tmg.exception.TmgGuidelineViolationException
import io.wondrous.sns.api.tmg.exception.polls.TmgPollVoteException
import io.wondrous.sns.api.tmg.polls.TmgPollsApi
import io.wondrous.sns.api.tmg.polls.request.CreatePollRequest
import io.wondrous.sns.api.tmg.polls.request.SendVoteRequest
import io.wondrous.sns.data.config.LegacyHostAppConfig
import io.wondrous.sns.data.exception.ApiNotFoundException
import io.wondrous.sns.data.exception.GuidelineViolationException
import io.wondrous.sns.data.exception.InsufficientBalanceException
import io.wondrous.sns.data.exception.SnsException
import io.wondrous.sns.data.exception.TemporarilyUnavailableException
import io.wondrous.sns.data.exception.polls.PollVotesExceededException
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.data.tmg.converter.TmgConverter
import io.wondrous.sns.economy.SnsEconomy
import io.wondrous.sns.economy.updateBalances
import java.net.HttpURLConnection
import java.util.UUID
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException

@Singleton
class TmgPollsRepository @Inject constructor(
    private var pollsApi: TmgPollsApi,
    var converter: TmgConverter,
    var config: LegacyHostAppConfig,
    private val snsEconomy: SnsEconomy
) : PollsRepository {

    /**
     * Filled only by parseCatalogResponse and never cleared. It is keyed by purchasePrice, while
     * lookups match exchangePrice, so lookups scan the values rather than the keys. Two products
     * with the same purchase price leave only the later one.
     */
    private val pollVoteCatalog = LinkedHashMap<Float, PollVoteProduct>()

    override fun createPoll(
        broadcastId: String,
        title: String,
        options: List<String>,
        diamonds: Float?,
        duration: Long?
    ): Single<Int> =
        pollsApi.createPoll(
            UUID.randomUUID().toString(),
            CreatePollRequest(
                broadcastId,
                title,
                options,
                diamonds,
                duration
            )
        ).toSingleDefault(HttpURLConnection.HTTP_OK)
            .onErrorResumeNext { Single.error(it.mapException()) }

    override fun endPoll(pollId: String): Single<Int> =
        pollsApi.endPoll(pollId)
            .toSingleDefault(HttpURLConnection.HTTP_OK)
            .onErrorResumeNext { Single.error(it.mapException()) }

    override fun getProductByDiamonds(diamonds: Float): Single<PollVoteProduct> =
        if (pollVoteCatalog.isEmpty()) {
            // When the cache is empty, the catalog is fetched and then searched. Here first()
            // throws NoSuchElementException when nothing matches, and the mapper leaves it
            // unchanged, whereas the cached branch reports IllegalArgumentException.
            getProductCatalog()
                .ignoreElement()
                .andThen(Single.fromCallable { pollVoteCatalog.values.first { it.exchangePrice == diamonds } })
                .onErrorResumeNext { Single.error(it.mapException()) }
        } else {
            // Example: with cached exchange prices 5f and 10f, asking for 10f returns the second
            // product, while 7f gives an error.
            pollVoteCatalog.values.find { it.exchangePrice == diamonds }?.let {
                Single.just(it)
            } ?: Single.error(IllegalArgumentException("No valid product found for $diamonds"))
        }

    // Serves the cached catalog when it is filled, otherwise fetches and caches it
    override fun getProductCatalog(): Single<LinkedHashMap<Float, PollVoteProduct>> =
        Single.concat(
            Single.just(pollVoteCatalog),
            pollsApi.getProductCatalog().map { catalog ->
                parseCatalogResponse(catalog)
                // The live cache map itself is emitted, not a copy. If the cache is already
                // non-empty, first() takes it and the API Single is not needed. If the API yields
                // nothing usable, the default empty map is returned.
                pollVoteCatalog
            }
        )
            .filter { it.isNotEmpty() }
            .first(LinkedHashMap())
            .onErrorResumeNext { Single.error(it.mapException()) }

    private fun parseCatalogResponse(catalog: List<TmgPollVoteProduct>) {
        // Keeps free products (price 0) and those priced in the configured gift currency. Products
        // the converter turns into null are dropped.
        catalog.filter {
            it.purchase.price == 0f || it.purchase.currency == config.giftCurrency()
        }.mapNotNull {
            converter.convertTmgPollVoteProduct(it)
        }.forEach {
            pollVoteCatalog[it.purchasePrice] = it
        }
    }

    override fun sendVote(pollId: String, optionIndex: Int, productId: String): Single<Int> =
        pollsApi.sendVote(
            pollId,
            UUID.randomUUID().toString(),
            SendVoteRequest(optionIndex, productId)
        )
            .doOnSuccess {
                // Balances are updated only on success and before the result becomes 200, so
                // subscribers see the new balances first.
                snsEconomy.updateBalances(converter.convertCurrencies(it.balances))
            }
            .map {
                HttpURLConnection.HTTP_OK
            }
            .onErrorResumeNext { Single.error(it.mapException()) }

    /**
     * Checks run in order: the two TMG exception types, then HTTP codes 404, 400, 503 and 402. For
     * example, a 402 becomes InsufficientBalanceException. Any other code or throwable is returned
     * unchanged.
     */
    private fun Throwable.mapException(): Throwable =
        if (this is TmgGuidelineViolationException) {
            GuidelineViolationException()
        } else {
            if (this is TmgPollVoteException) {
                PollVotesExceededException()
            } else {
                if (this is HttpException) {
                    when (this.code()) {
                        HttpURLConnection.HTTP_NOT_FOUND -> ApiNotFoundException("API does not exist")
                        HttpURLConnection.HTTP_BAD_REQUEST -> SnsException(
                            "Request failed with ${response()}"
                        )
                        HttpURLConnection.HTTP_UNAVAILABLE -> TemporarilyUnavailableException(
                            "Polls is in maintenance"
                        )
                        HttpURLConnection.HTTP_PAYMENT_REQUIRED -> InsufficientBalanceException("Not enough credits")
                        else -> this
                    }
                } else {
                    this
                }
            }
        }
}
