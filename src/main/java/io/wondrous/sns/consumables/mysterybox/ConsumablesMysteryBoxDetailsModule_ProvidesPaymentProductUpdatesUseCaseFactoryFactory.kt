package io.wondrous.sns.consumables.mysterybox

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
class ConsumablesMysteryBoxDetailsModule_ProvidesPaymentProductUpdatesUseCaseFactoryFactory(contextProvider: InstanceFactory<Context>) : Factory<PaymentProductUpdatesUseCase.Factory>  {
    
    @JvmField
    val contextProvider : Provider<Context>

    init {
        this.contextProvider = contextProvider
    }

    /**
     * Reads the context on every call and delegates to the module, which constructs a new factory
     * each time, so get() never returns a cached instance.
     */
    override fun get() : PaymentProductUpdatesUseCase.Factory  {
        val context : Context = contextProvider.get()
        return ConsumablesMysteryBoxDetailsModule.providesPaymentProductUpdatesUseCaseFactory(context)
    }
}
