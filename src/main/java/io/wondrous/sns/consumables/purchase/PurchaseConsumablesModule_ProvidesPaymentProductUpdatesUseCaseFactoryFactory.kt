package io.wondrous.sns.consumables.purchase

import android.content.Context
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata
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
   * The context is resolved on every call, and each call returns a new plugin factory. Nothing is
   * cached here.
   */
  override fun get(): PaymentProductUpdatesUseCase.Factory {
    val context:Context = contextProvider.get()
    return PurchaseConsumablesModule.providesPaymentProductUpdatesUseCaseFactory(context)
  }
}
