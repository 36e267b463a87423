/*
 * Serves a configuration container fetched as JSON from the TMG config API, converted, and kept in
 * a timed cache. Each subscription to getConfigContainer checks the cache first. If the cache is
 * stale or cleared, it blocks until the shared remote request delivers a new container. Converted
 * containers carry a composite of the injected config and experiment callbacks. A subscription
 * opened at construction empties the cache whenever the experiment phase ids differ, so the next
 * read refetches.
 */
package com.selvetor.config

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.tmg.config.TmgConfigApi
import io.wondrous.sns.data.config.CompositeConfigContainerCallbacks
import io.wondrous.sns.data.config.ConfigContainer
import io.wondrous.sns.data.config.TmgConfigConverter
import io.wondrous.sns.data.tmg.experiment.ExperimentAssignmentManager
import io.wondrous.sns.data.tmg.experiment.ExperimentConfigCallbacks
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.repo.TimedCache
import sns.experimental.SnsFutureInternal
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Named

@SnsFutureInternal
class TmgConfigService @Inject constructor(
    experimentAssignmentManager: ExperimentAssignmentManager,
    configApi: TmgConfigApi,
    configContainerCallbacks: ConfigContainer.Callbacks,
    experimentCallbacks: ExperimentConfigCallbacks,
    cacheFactory: TimedCache.Factory,
    converter: TmgConfigConverter,
    logger: SnsLogger,
    @Named filter: String?,
) : ConfigService {
    /**
     * The lifetime is 300,000 ms, five minutes, after which isCacheValid is expected to turn
     * false.
     */
    private val configContainerCache: TimedCache<ConfigContainer> = cacheFactory.create(
        TimeUnit.MINUTES.toMillis(5L)
    )
    private val compositeConfigCallbacks = CompositeConfigContainerCallbacks()

    private val remoteConfigContainerObservable: Observable<ConfigContainer> =
        configApi.getConfigAsJson(filter)
            .map { converter.convertJsonConfig(it).setCallbacks(compositeConfigCallbacks) }
            .doOnSuccess { configContainer -> configContainerCache.put(configContainer) }
            .toObservable()
            // Retry indefinitely, logging each failure
            .retry { _, throwable ->
                logger.trackException(throwable)
                // Returning true resubscribes after every error, so downstream subscribers never
                // receive an API failure.
                true
            }
            .doOnError { logger.trackException(it) }
            .subscribeOn(Schedulers.io())
            // share multicasts the request
            .share()

    private val configContainer: Observable<ConfigContainer> = Observable.defer {
        if (configContainerCache.isCacheValid.not()) {
            // blockingGet waits on the subscribing thread for the single container from the shared
            // request.
            configContainerCache.put(remoteConfigContainerObservable.singleOrError().blockingGet())
        }
        configContainerCache.asMaybe().toObservable()
    }

    /**
     * The callbacks are registered during construction, before any caller can subscribe and
     * trigger conversion.
     */
    init {
        compositeConfigCallbacks.add(configContainerCallbacks)
        compositeConfigCallbacks.add(experimentCallbacks)
    }

    /**
     * Runs for the service's whole lifetime on the computation scheduler; retry resubscribes after
     * each logged error.
     */
    private val experimentsDisposable = experimentAssignmentManager.observe()
        .observeOn(Schedulers.computation())
        .doOnError { t -> logger.trackException(t) }
        .retry()
        .subscribe { (experimentInfo, experimentAssignments) ->
            // Clear the cached config whenever the experiment phase id has changed
            if (experimentInfo.phaseId != experimentAssignments.phaseId) {
                configContainerCache.clear()
            }
        }

    /**
     * Disposes the experiment subscription once the service is garbage collected.
     */
    protected fun finalize() {
        experimentsDisposable?.dispose()
    }

    /**
     * Every subscription re-runs the deferred cache check.
     */
    override fun getConfigContainer(): Observable<ConfigContainer> {
        return configContainer
    }

    private companion object
}
