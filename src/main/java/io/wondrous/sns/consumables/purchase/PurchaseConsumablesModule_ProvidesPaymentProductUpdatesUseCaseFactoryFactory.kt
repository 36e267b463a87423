/*
 * Dagger factory for the product-updates use case factory. Each get() reads the context from its
 * provider and calls the module method again, so nothing is cached here. Every call therefore
 * builds a new PaymentProductUpdatesPluginFactory.
 */
package io.wondrous.sns.consumables.purchase

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata
import sns.payments.data.PaymentProductUpdatesUseCase

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class PurchaseConsumablesModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory(
  contextProvider: InstanceFactory<Context>
) : Factory<PaymentProductUpdatesUseCase.Factory> {
  @JvmField
  val contextProvider: Provider<Context> = contextProvider

  /**
   * Any scoping or reuse has to come from the component, not from this class.
   */
  override fun get(): PaymentProductUpdatesUseCase.Factory {
    val context:Context = contextProvider.get()
    return PurchaseConsumablesModule.providesPaymentProductUpdatesUseCaseFactory(context)
  }
}
