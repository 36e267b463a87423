/*
 * Maps extension descriptors to extension instances; register adds one and returns the registry,
 * and of returns those registered for a descriptor.
 */
package sns.plugins.internal

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface ExtensionsRegistry {

    fun <T : SnsPluginExtension> of(descriptor: SnsPluginExtensionDescriptor<T>): Collection<T>

    fun <T : SnsPluginExtension> register(
        descriptor: SnsPluginExtensionDescriptor<T>,
        instance: T
    ): ExtensionsRegistry
}
