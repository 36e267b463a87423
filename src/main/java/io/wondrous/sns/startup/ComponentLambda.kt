/*
 * Builds, on demand, the object chosen by an integer id: a plugin bundling navigator or currency
 * extensions, a stream of streaming regions, or a single extension read from the component that
 * the provider yields. Plugin branches register their extensions as further ComponentLambda
 * instances that share the same provider. The component is therefore fetched only when one of
 * those child lambdas is invoked. The id fixes which branch invoke runs.
 */
package io.wondrous.sns.startup

import com.meetme.broadcast.util.Region
import com.meetme.utils.rxjava.RxUtilsKt81
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.ConfigRepository
import io.wondrous.sns.di.SnsLiveComponent
import io.wondrous.sns.economy.SnsCurrencyInfoDialogExtension
import io.wondrous.sns.economy.SnsCurrencyRechargeButtonExtension
import io.wondrous.sns.economy.SnsCurrencyRewardButtonExtension
import io.wondrous.sns.service.BroadcastJoinViewModelLambda0
import io.wondrous.sns.service.BroadcastJoinViewModelLambda3
import io.wondrous.sns.service.ConfigurableStreamingServiceProvider
import io.wondrous.sns.service.ConfigurableStreamingServiceProviderOnErrorComplete
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import sns.currency.host.info.HostCurrencyInfoComponent
import sns.currency.ruby.info.RubyCurrencyInfoComponent
import sns.live.navigator.SnsLiveFeedNavigatorExtension
import sns.live.navigator.SnsMiniProfileNavigatorExtension
import sns.live.navigator.SnsStreamerProfileNavigatorExtension
import sns.plugins.internal.SnsPluginBuilder

/**
 * The provider is cast to a different type per id (SnsLiveComponent, ConfigRepository,
 * HostCurrencyInfoComponent or RubyCurrencyInfoComponent), so pairing an id with a provider of
 * another type fails with ClassCastException on invoke.
 */
class ComponentLambda(
    private val provider: Provider<*>,
    private val id: Int
) : () -> Any {

    /**
     * The service provider argument is not stored; this constructor always selects id 1, the
     * regions branch.
     */
    constructor(provider: Provider<*>, serviceProvider: ConfigurableStreamingServiceProvider) : this(provider, 1)

    // Streaming regions from the video config; falls back to every region but mainland China
    // when the config does not arrive within 3 seconds or fails.
    private fun regions() = BroadcastJoinViewModelLambda0(
        11
    ).let { function ->
        BroadcastJoinViewModelLambda3(function, 5)
    }.let { mapper ->
        (provider.get() as ConfigRepository).videoConfig
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .map(mapper)
    }.replay()
        .refCount()
        .timeout(3, TimeUnit.SECONDS)
        .onErrorResumeNext(RxUtilsKt81(ConfigurableStreamingServiceProviderOnErrorComplete()))
        .first(with(Region) { Region.GLOBAL.excluding(Region.CHINA_MAINLAND) })

    /**
     * Every call runs its branch afresh: plugin branches build a new plugin and id 1 builds a new
     * regions chain each time.
     */
    override fun invoke(): Any {
        return when (id) {
            0 -> SnsPluginBuilder().apply {
                addExtensionLazy(SnsStreamerProfileNavigatorExtension.Descriptor, ComponentLambda(provider, 2))
                addExtensionLazy(SnsMiniProfileNavigatorExtension.Descriptor, ComponentLambda(provider, 3))
                addExtensionLazy(SnsLiveFeedNavigatorExtension.Descriptor, ComponentLambda(provider, 4))
            }.build()
            // The chain reads the config on the io scheduler and delivers on the main thread.
            // Through replay and refCount it shares one upstream subscription among concurrent
            // subscribers, and as a Single it emits only the first region set.
            1 -> regions()
            2 -> (provider.get() as SnsLiveComponent).streamerProfileNavigatorExtension()
            3 -> (provider.get() as SnsLiveComponent).miniProfileNavigatorExtension()
            4 -> (provider.get() as SnsLiveComponent).liveFeedNavigatorExtension()
            5 -> SnsPluginBuilder().apply {
                addExtensionLazy(SnsCurrencyRechargeButtonExtension.Descriptor, ComponentLambda(provider, 6))
                addExtensionLazy(SnsCurrencyRewardButtonExtension.Descriptor, ComponentLambda(provider, 7))
            }.build()
            6 -> (provider.get() as HostCurrencyInfoComponent).hostRechargeButtonExtension()
            7 -> (provider.get() as HostCurrencyInfoComponent).hostRewardButtonExtension()
            8 -> SnsPluginBuilder().apply {
                addExtensionLazy(SnsCurrencyInfoDialogExtension.Descriptor, ComponentLambda(provider, 9))
                addExtensionLazy(SnsCurrencyRechargeButtonExtension.Descriptor, ComponentLambda(provider, 10))
            }.build()
            9 -> (provider.get() as RubyCurrencyInfoComponent).rubyInfoDialogExtension()
            else -> (provider.get() as RubyCurrencyInfoComponent).rubyRechargeButtonExtension()
        }
    }
}
