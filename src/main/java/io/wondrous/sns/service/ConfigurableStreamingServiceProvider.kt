package io.wondrous.sns.service

import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.wondrous.sns.broadcast.service.AgoraStreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceReceiver
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Provider

class ConfigurableStreamingServiceProvider(
    configProvider: Provider<ConfigRepository>,
    val delegate: AgoraStreamingServiceProvider
) : StreamingServiceProvider {

    companion object {}

    /**
     * The repository is fetched only on first bind. The Single is not cached, so each bind
     * subscribes to the regions config again.
     */
    private val regions: Single<AreaCode> by lazy {
        configProvider.let {
            val repository = it.get()
            repository
                .videoConfig
                .map { config -> AreaCode.fromList(config.includeRegions) }
                // an error completes the stream instead of failing it
                .onErrorResumeNext(Function { t: Throwable -> OnErrorEmptyFunction().invoke(t) })
                .firstOrError()
        }
    }

    var disposable: ConsumerSingleObserver<*>? = null

    override fun bind(receiver: StreamingServiceReceiver): StreamingServiceProvider {
        // delegate.bind runs only after the regions config emits its first value or fails; the
        // AreaCode itself is not passed on. The cast relies on subscribe(Consumer, Consumer)
        // returning a ConsumerSingleObserver.
        disposable = regions
            .subscribe({ delegate.bind(receiver) }, { delegate.bind(receiver) }) as ConsumerSingleObserver<*>

        return  this
    }

    override fun start(): StreamingServiceProvider = this.apply { delegate.start() }

    override fun stop(): StreamingServiceProvider = this.apply { delegate.stop() }

    override fun unbind(): StreamingServiceProvider = this.apply {
        // Disposing stops a pending regions lookup, so delegate.bind cannot run after unbind.
        delegate.unbind()
        disposable?.dispose()
        disposable = null
    }
}
