/*
 * Plugin extension for payment offer listeners that declares no methods of its own; Descriptor
 * identifies it in the plugin registry.
 */
package sns.payments.offers

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface PaymentOffersListener : SnsPluginExtension {
    object Descriptor : SnsPluginExtensionDescriptor<PaymentOffersListener>(
        PaymentOffersListener::class.java,
    )
}
