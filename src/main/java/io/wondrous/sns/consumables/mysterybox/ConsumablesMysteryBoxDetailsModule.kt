/*
 * Dagger module that supplies the payment product updates factory, built as a
 * PaymentProductUpdatesPluginFactory over the plugin registry that requirePluginRegistry takes
 * from the injected Context.
 */
package io.wondrous.sns.consumables.mysterybox

import android.content.Context
import dagger.Module
import dagger.Provides
import sns.payments.data.PaymentProductUpdatesPluginFactory
import sns.payments.data.PaymentProductUpdatesUseCase
import sns.plugins.requirePluginRegistry

@Module
object ConsumablesMysteryBoxDetailsModule {

    @Provides
    fun providesPaymentProductUpdatesUseCaseFactory(context: Context): PaymentProductUpdatesUseCase.Factory =
        PaymentProductUpdatesPluginFactory(context.requirePluginRegistry())
}
