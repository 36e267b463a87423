/*
 * Builds a PaymentProductUpdatesUseCase for a recharge menu source by delegating to a
 * PaymentProductUpdatesExtension found in the plugin registry.
 */
package sns.payments.data

import io.wondrous.sns.economy.RechargeMenuSource
import sns.plugins.SnsPluginRegistry

class PaymentProductUpdatesPluginFactory(
    private val registry: SnsPluginRegistry
) : PaymentProductUpdatesUseCase.Factory {

    override fun create(source: RechargeMenuSource): PaymentProductUpdatesUseCase {
        // Only the first registered extension is used and any later ones are ignored; when the
        // registry returns none, the chain ends in null and an IllegalArgumentException naming the
        // source is thrown.
        return registry.getExtensions(PaymentProductUpdatesExtension.Descriptor)
            .firstOrNull()
            ?.updatesUseCaseFactory()
            ?.create(source)
            ?: throw IllegalArgumentException("Failed to find PaymentProductUpdatesExtension and create PaymentProductUpdatesUseCase for $source")
    }
}
