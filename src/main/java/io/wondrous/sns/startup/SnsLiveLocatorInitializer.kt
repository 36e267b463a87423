/*
 * At app startup, registers providers for SNS Live components and services with the service
 * locator attached to the context. It then attaches a navigator plugin once the SnsLiveComponent
 * service is added. Each provider is a ServiceProviderLambda whose id selects what it returns from
 * the injector, so the injector is consulted only when a service is fetched. When no locator
 * exists, nothing is registered and only a warning is logged.
 */
package io.wondrous.sns.startup

import android.content.Context
import android.media.SoundPool
import android.util.Log
import androidx.startup.Initializer
import com.meetme.broadcast.data.tokens.ChannelTokenManager
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.model.AppDefinition
import io.wondrous.sns.di.Injector
import io.wondrous.sns.di.SnsLiveComponent
import io.wondrous.sns.livepreview.di.DaggerLivePreviewComponent
import io.wondrous.sns.livepreview.di.LivePreviewComponent
import io.wondrous.sns.logger.SnsLogger
import io.wondrous.sns.profile.roadblock.ProfileRoadblockComponent
import io.wondrous.sns.services.AndroidServiceLocator
import io.wondrous.sns.services.LazyProvider
import io.wondrous.sns.services.SnsServiceLocator
import sns.economy.SnsEconomyManager
import sns.file.loader.FileLoader
import sns.live.navigator.SnsLiveFeedNavigatorExtension
import sns.live.navigator.SnsMiniProfileNavigatorExtension
import sns.live.navigator.SnsStreamerProfileNavigatorExtension
import sns.payments.recharge.RechargeFlowComponent
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPluginLazy
import sns.sound.manager.SoundManager
import sns.tags.di.TagsComponent

class SnsLiveLocatorInitializer : Initializer<Unit> {

    override fun create(context: Context) {
        val locator: SnsServiceLocator? = AndroidServiceLocator.from(context)
        if (locator != null) {
            // Ids here must match the branches of ServiceProviderLambda.get: 0 is the injector
            // itself, and 11 to 13 are its data, profile roadblock and tags components.
            locator.registerServiceProvider(SnsLiveComponent::class.java, ServiceProviderLambda(context, 0))
            locator.registerServiceProvider(SnsDataComponent::class.java, ServiceProviderLambda(context, 11))
            locator.registerServiceProvider(ProfileRoadblockComponent::class.java, ServiceProviderLambda(context, 12))
            locator.registerServiceProvider(TagsComponent::class.java, ServiceProviderLambda(context, 13))
            // The live preview graph (GenericLivePreviewFragment and LivePreviewConfigProvider look it up here).
            locator.registerServiceProvider(LivePreviewComponent::class.java, LazyProvider {
                // The graph is wired from the data component and image loader of the same injector
                // that the other providers use.
                DaggerLivePreviewComponent.builder()
                    .snsDataComponent(Injector.get(context).dataComponent())
                    .imageLoader(Injector.get(context).imageLoader())
                    .build()
            })
            // Only provide a token manager if the host app has not registered its own
            if (locator.findService(ChannelTokenManager::class.java) == null) {
                // The check runs once during create, so only a manager registered before this
                // initializer is seen; id 14 returns the token manager of the injector's data
                // component.
                locator.registerServiceProvider(ChannelTokenManager::class.java, ServiceProviderLambda(context, 14))
            }
            // Ids 2 to 10 map one to one onto the services named by each class key below.
            locator.registerServiceProvider(RechargeFlowComponent::class.java, ServiceProviderLambda(context, 2))
            locator.registerServiceProvider(FileLoader::class.java, ServiceProviderLambda(context, 3))
            locator.registerServiceProvider(SoundManager::class.java, ServiceProviderLambda(context, 4))
            locator.registerServiceProvider(SoundPool::class.java, ServiceProviderLambda(context, 5))
            locator.registerServiceProvider(SnsImageLoader::class.java, ServiceProviderLambda(context, 6))
            locator.registerServiceProvider(SnsLogger::class.java, ServiceProviderLambda(context, 7))
            locator.registerServiceProvider(SnsEconomyManager::class.java, ServiceProviderLambda(context, 8))
            locator.registerServiceProvider(SnsFeatures::class.java, ServiceProviderLambda(context, 9))
            // Id 10 yields the appDefinition from the injector's snsAppSpecifics, not a component.
            locator.registerServiceProvider(AppDefinition::class.java, ServiceProviderLambda(context, 10))
            // Placed after the SnsLiveComponent provider, so that service is already registered
            // when this callback is attached.
            // Registers the navigator extensions as one plugin; each is read from the component
            // on its first lookup.
            locator.whenServiceAdded(SnsLiveComponent::class.java) { component ->
                context.registerPluginLazy {
                    // Same extension set as ComponentLambda branch 0, but each extension resolves
                    // through the provider handed to this callback instead of a ComponentLambda.
                    SnsPluginBuilder().apply {
                        addExtensionLazy(SnsStreamerProfileNavigatorExtension.Descriptor) { component.get().streamerProfileNavigatorExtension() }
                        addExtensionLazy(SnsMiniProfileNavigatorExtension.Descriptor) { component.get().miniProfileNavigatorExtension() }
                        addExtensionLazy(SnsLiveFeedNavigatorExtension.Descriptor) { component.get().liveFeedNavigatorExtension() }
                    }.build()
                }
            }
        } else {
            // Without a locator the method returns after this warning, leaving no providers or
            // plugin registered.
            Log.w("SnsLive", "SnsServiceLocator is not found. Skip registering SNS Live components.")
        }
    }

    /**
     * No other initializer has to run before this one.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()
}
