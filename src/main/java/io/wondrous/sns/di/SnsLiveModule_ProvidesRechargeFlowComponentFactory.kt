/*
 * Dagger factory that assembles a RechargeFlowComponent. Each get() reads the context, data
 * component, image loader and logger from their providers, then fills a new builder. The builder
 * receives the data component, the image loader, a purchase-flow fragment factory, the logger and
 * a payment-product-updates factory. Both factories are built around the context's plugin
 * registry. The component is then built and returned.
 */
package io.wondrous.sns.di

import android.content.Context

import io.wondrous.sns.SnsImageLoader
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.logger.SnsLogger

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.payments.data.PaymentProductUpdatesPluginFactory
import sns.payments.purchase.internal.PurchaseFlowPluginFragmentFactory
import sns.payments.recharge.RechargeFlowComponent
import sns.plugins.requirePluginRegistry

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class SnsLiveModule_ProvidesRechargeFlowComponentFactory(
    contextProvider: InstanceFactory<Context>,
    dataComponentProvider: InstanceFactory<SnsDataComponent>,
    imageLoaderProvider: Provider<SnsImageLoader>,
    snsLoggerProvider: SnsLiveModule_ProvidesSnsTrackerFactory
) : Factory<RechargeFlowComponent> {
    val contextProvider: Provider<Context> = contextProvider

    val dataComponentProvider: Provider<SnsDataComponent> = dataComponentProvider

    val imageLoaderProvider: Provider<SnsImageLoader> = imageLoaderProvider

    /**
     * Kept as the concrete tracker factory type rather than a Provider, and get() casts its
     * result.
     */
    val snsLoggerProvider: SnsLiveModule_ProvidesSnsTrackerFactory = snsLoggerProvider

    override fun get(): RechargeFlowComponent {
        val context: Context = contextProvider.get()
        val dataComponent: SnsDataComponent = dataComponentProvider.get()
        val imageLoader: SnsImageLoader = imageLoaderProvider.get()
        // The as cast throws ClassCastException if the object from the tracker factory is not an
        // SnsLogger.
        val snsLogger = snsLoggerProvider.get() as SnsLogger
        val builder = RechargeFlowComponent.newBuilder()
        builder.dataComponent(dataComponent)
        builder.imageLoader(imageLoader)
        // The plugin registry is looked up from the context separately for each of the two plugin
        // factories.
        builder.purchaseFlowFactory(PurchaseFlowPluginFragmentFactory(context.requirePluginRegistry()))
        builder.logger(snsLogger)
        builder.paymentProductUpdates(PaymentProductUpdatesPluginFactory(context.requirePluginRegistry()))
        return builder.build()
    }
}
