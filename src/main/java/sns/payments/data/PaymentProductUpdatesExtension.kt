/*
 * Plugin extension point whose implementations supply the factory that builds payment product
 * update use cases; Descriptor is its registry lookup key.
 */
package sns.payments.data

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface PaymentProductUpdatesExtension : SnsPluginExtension {
    object Descriptor : SnsPluginExtensionDescriptor<PaymentProductUpdatesExtension>(
        PaymentProductUpdatesExtension::class.java,
    )

    fun updatesUseCaseFactory(): PaymentProductUpdatesUseCase.Factory
}
