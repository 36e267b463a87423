package io.wondrous.sns.polls.start

import androidx.lifecycle.ViewModel

import com.meetme.utils.rxjava.toResult

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function3
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.data.PollsRepository
import io.wondrous.sns.data.config.PollsConfig
import io.wondrous.sns.data.model.polls.Poll
import io.wondrous.sns.data.model.polls.PollVoteProduct

import javax.inject.Inject

class PollsStartViewModel @Inject constructor(
    val pollsRepository: PollsRepository,
    configRepository: ConfigRepository
) : ViewModel() {

    companion object

    data class CreatePollData(
        val requestPollData: RequestPollData,
        val price: Float,
        val pollTimerDuration: Long?
    )

    val catalogError: Observable<Throwable>

    val catalogData: Observable<CatalogData>

    val requestPollSubject: PublishSubject<RequestPollData>

    val createPollSuccess: Observable<Poll>

    val createPollError: Observable<Throwable>

    val costPerVoteIndexSource: PublishSubject<Int>

    val onPollsStartBtnClickSource: PublishSubject<Boolean>

    val onCostPerVote: Observable<Float>

    val isNewPollsCreateUi: Observable<Boolean>

    init {
        /**
         * A failing config stream falls back to PollsConfig.DEFAULT, so a config error does not
         * stop the catalog or poll creation.
         */
        val broadcasts = configRepository.liveConfig
            .map { it.broadcastPolls }
            .onErrorReturn { PollsConfig.DEFAULT }
            .subscribeOn(Schedulers.io())
            .replay()
            .refCount()

        val catalogResult = pollsRepository.productCatalog
            .toObservable()
            .toResult()
            .replay()
            .refCount()

        // Products keyed by their cost, cheapest first
        val catalog = catalogResult
            .filter { it.isSuccess }
            .map { result ->
                val catalog = linkedMapOf<Float, PollVoteProduct>()

                // Products with equal cost share one key, and the later one replaces the earlier.
                // For example, costs 5, 1, 5 give keys 1.0 and 5.0.
                result.data!!.sortedBy { it.cost }
                    .forEach {
                        catalog[it.cost.toFloat()] = it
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
            .map { it.error }
            .subscribeOn(Schedulers.io())

        /**
         * zip pairs each catalog with one config emission, in order.
         */
        catalogData = Observable.zip<LinkedHashMap<Float, PollVoteProduct>, PollsConfig, CatalogData>(catalog, broadcasts,
            BiFunction { cat, config ->
                CatalogData(cat, config.isVariablePricingEnabled, config.initialVariablePrice)
            })

        requestPollSubject = PublishSubject.create()

        /**
         * Requests sent before config and a successful catalog have both emitted are dropped. The
         * seek bar progress indexes the cost keys: progress 1 over keys 1.0 and 5.0 prices the
         * poll at 5.0. An index past the last key makes elementAt throw, which errors the stream.
         */
        val createPollResult = requestPollSubject
            .withLatestFrom(broadcasts, catalog,
                Function3<RequestPollData, PollsConfig, LinkedHashMap<Float, PollVoteProduct>, CreatePollData> { request, config, cat ->
                    CreatePollData(request, cat.keys.elementAt(request.pollSeekBarProgress), config.defaultDurationMillis)
                })
            .switchMapSingle { data ->
                pollsRepository.createPoll(
                    data.requestPollData.broadcastId,
                    data.requestPollData.question,
                    data.requestPollData.options,
                    data.price,
                    data.pollTimerDuration
                ).toResult()
            }
            .replay()
            .refCount()

        createPollSuccess = createPollResult
            .filter { it.isSuccess }
            .map { it.data!! }

        createPollError = createPollResult
            .filter { !it.isSuccess }
            .map { it.error }

        costPerVoteIndexSource = PublishSubject.create()

        onPollsStartBtnClickSource = PublishSubject.create()

        /**
         * This is the same index-to-cost lookup as poll creation. Indices sent before the catalog
         * loads are dropped.
         */
        onCostPerVote = costPerVoteIndexSource.withLatestFrom(catalog,
            BiFunction<Int, LinkedHashMap<Float, PollVoteProduct>, Float> { index, cat ->
                cat.keys.elementAt(index)
            })

        isNewPollsCreateUi = onPollsStartBtnClickSource.hide()
    }
}
