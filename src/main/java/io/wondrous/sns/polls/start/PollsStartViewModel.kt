package io.wondrous.sns.polls.start

import androidx.lifecycle.ViewModel

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.model.polls.PollVoteProduct
import io.wondrous.sns.data.rx.Result
import java.util.concurrent.TimeUnit

import javax.inject.Inject

class PollsStartViewModel @Inject constructor(
    val pollsRepository: PollsRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    companion object {}

    data class CreatePollData(
        val requestPollData: RequestPollData,
        val price: Float?,
        val pollTimerDuration: Long?
    )

    val catalogError: Observable<Throwable>

    val catalogData: Observable<CatalogData>

    val requestPollSubject: PublishSubject<RequestPollData>

    val createPollSuccess: Observable<Int>

    val createPollError: Observable<Throwable>

    val costPerVoteIndexSource: PublishSubject<Int>

    val onPollsStartBtnClickSource: PublishSubject<Boolean>

    /** The picked seek bar index (-1 when the catalog has no such price) with the catalog it indexes. */
    val onCostPerVote: Observable<Pair<Int, LinkedHashMap<Float, PollVoteProduct>>>

    val isNewPollsCreateUi: Observable<Boolean>

    init {
        /**
         * A failing config stream falls back to PollsConfig.DEFAULT, so a config error does not
         * stop the catalog or poll creation.
         */
        val broadcasts = configRepository.liveConfig
            .map { it.pollsConfig }
            .onErrorReturn { PollsConfig(enabled = false, variablePricingEnabled = false, initialVariablePrice = 0) }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        val catalogResult = pollsRepository.getProductCatalog()
            .toObservable()
            .map<Result<LinkedHashMap<Float, PollVoteProduct>>> { Result.success(it) }
            .onErrorReturn { Result.fail(it) }
            .replay()
            .refCount()

        // Products keyed by their cost, cheapest first
        val catalog = catalogResult
            .filter { it.isSuccess }
            .map { result ->
                val catalog = linkedMapOf<Float, PollVoteProduct>()

                // The repository's catalog is keyed by cost already; it is put in rising order.
                // For example, keys 5, 1 give 1.0 then 5.0.
                result.data!!.entries.sortedBy { it.key }
                    .forEach {
                        catalog[it.key] = it.value
                    }

                catalog
            }
            .subscribeOn(Schedulers.io())

        /**
         * A failed catalog never reaches catalog, so poll creation and cost lookups then emit
         * nothing.
         */
        catalogError = catalogResult
            .filter { !it.isSuccess }
            .map { it.error!! }
            .subscribeOn(Schedulers.io())

        /**
         * zip pairs each catalog with one config emission, in order.
         */
        catalogData = Observable.zip<LinkedHashMap<Float, PollVoteProduct>, PollsConfig, CatalogData>(catalog, broadcasts,
            BiFunction { cat, config ->
                CatalogData(cat, config.variablePricingEnabled, config.initialVariablePrice)
            })

        requestPollSubject = PublishSubject.create()

        /**
         * Requests sent before config and a successful catalog have both emitted are dropped. The
         * seek bar progress indexes the cost keys: progress 1 over keys 1.0 and 5.0 prices the
         * poll at 5.0. An index outside the keys gives no price, and the request fails through
         * createPollError.
         */
        val createPollResult = requestPollSubject
            .withLatestFrom(broadcasts, catalog,
                Function3<RequestPollData, PollsConfig, LinkedHashMap<Float, PollVoteProduct>, CreatePollData> { request, config, cat ->
                    // A duration of 0 means the poll runs without a timer.
                    CreatePollData(
                        request,
                        cat.keys.elementAtOrNull(request.pollSeekBarProgress),
                        config.pollDurationSeconds.takeIf { it > 0 }?.let { TimeUnit.SECONDS.toMillis(it) }
                    )
                })
            .switchMapSingle { data ->
                (if (data.price == null) Single.error(IndexOutOfBoundsException("No price at seek bar index ${data.requestPollData.pollSeekBarProgress}"))
                else pollsRepository.createPoll(
                    data.requestPollData.broadcastId,
                    data.requestPollData.question,
                    data.requestPollData.options,
                    data.price,
                    data.pollTimerDuration
                ))
                    .map<Result<Int>> { Result.success(it) }
                    .onErrorReturn { Result.fail(it) }
            }
            .replay()
            .refCount()

        createPollSuccess = createPollResult
            .filter { it.isSuccess }
            .map { it.data!! }

        createPollError = createPollResult
            .filter { !it.isSuccess }
            .map { it.error!! }

        costPerVoteIndexSource = PublishSubject.create()

        onPollsStartBtnClickSource = PublishSubject.create()

        /**
         * Pairs each seek bar index with the catalog it indexes, as poll creation does. Indices sent before the catalog
         * loads are dropped.
         */
        onCostPerVote = costPerVoteIndexSource.withLatestFrom(catalog,
            BiFunction<Int, LinkedHashMap<Float, PollVoteProduct>, Pair<Int, LinkedHashMap<Float, PollVoteProduct>>> { index, cat ->
                (if (index in 0 until cat.size) index else -1) to cat
            })

        isNewPollsCreateUi = onPollsStartBtnClickSource.hide()
    }
}
