/*
 * Dagger factory that turns a Context provider into a PaymentProductUpdatesUseCase.Factory by
 * handing the Context to ConsumablesMysteryBoxDetailsModule. It caches nothing, so each get() call
 * reads the Context from the provider again and, through the module, builds a new plugin factory
 * over that Context's plugin registry.
 */
package io.wondrous.sns.consumables.mysterybox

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
class ConsumablesMysteryBoxDetailsModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory(contextProvider: InstanceFactory<Context>) : Factory<PaymentProductUpdatesUseCase.Factory>  {
    
    @JvmField
    val contextProvider : Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    override fun get() : PaymentProductUpdatesUseCase.Factory  {
        val context : Context = contextProvider.get()
        return ConsumablesMysteryBoxDetailsModule.providesPaymentProductUpdatesUseCaseFactory(context)
    }
}
