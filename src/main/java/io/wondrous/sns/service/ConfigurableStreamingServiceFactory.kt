package io.wondrous.sns.service

import androidx.fragment.app.FragmentActivity
import io.wondrous.sns.broadcast.service.AgoraStreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProvider
import io.wondrous.sns.broadcast.service.StreamingServiceProviderFactory
import io.wondrous.sns.data.ConfigRepository
import javax.inject.Provider

class ConfigurableStreamingServiceFactory(
    isDebugging: Boolean,
    val configProvider: Provider<ConfigRepository>
) : StreamingServiceProviderFactory(isDebugging) {

    constructor(configRepo: ConfigRepository, isDebugging: Boolean) : this(isDebugging, Provider { configRepo })

    override fun create(activity: FragmentActivity): StreamingServiceProvider {
        // createProvider already returns a ConfigurableStreamingServiceProvider, so the result is
        // only wrapped if it is also an AgoraStreamingServiceProvider.
        val baseProvider = createProvider(activity)
        return if (baseProvider is AgoraStreamingServiceProvider) {
            ConfigurableStreamingServiceProvider(configProvider, baseProvider)
        } else {
            baseProvider
        }
    }

    /**
     * super.createProvider must return an AgoraStreamingServiceProvider; any other type makes this
     * cast throw ClassCastException.
     */
    override fun createProvider(activity: FragmentActivity): StreamingServiceProvider =
        ConfigurableStreamingServiceProvider(
            configProvider,
            super.createProvider(activity) as AgoraStreamingServiceProvider
        )
}
