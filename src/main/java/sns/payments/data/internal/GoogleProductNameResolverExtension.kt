/*
 * Internal plugin extension point that declares no methods of its own; Descriptor identifies it
 * when querying the plugin registry.
 */
package sns.payments.data.internal

import sns.experimental.SnsInternal
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Extension for resolving names for Google Play products.
 */
@SnsInternal
interface GoogleProductNameResolverExtension : SnsPluginExtension {
    /**
     * Empty companion, available as a receiver for companion extension functions.
     */
    companion object;

    object Descriptor : SnsPluginExtensionDescriptor<GoogleProductNameResolverExtension>(
        GoogleProductNameResolverExtension::class.java
    )
}
