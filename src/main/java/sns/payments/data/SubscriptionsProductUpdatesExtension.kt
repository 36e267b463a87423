/*
 * Plugin extension marker for subscription product updates that declares no methods of its own;
 * Descriptor is the key for registry lookups.
 */
package sns.payments.data

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SubscriptionsProductUpdatesExtension : SnsPluginExtension {
    object Descriptor : SnsPluginExtensionDescriptor<SubscriptionsProductUpdatesExtension>(
        SubscriptionsProductUpdatesExtension::class.java,
    )
}
