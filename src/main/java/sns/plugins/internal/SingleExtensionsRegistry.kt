/*
 * Stores extensions in a service locator keyed by the descriptor's extension class, so a lookup
 * yields at most one extension.
 */
package sns.plugins.internal

import io.wondrous.sns.services.SnsServiceLocator
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

internal class SingleExtensionsRegistry(
        private val locator: SnsServiceLocator = SnsServiceLocator()
) : ExtensionsRegistry {

    /**
     * A service the locator does not find gives an empty list; otherwise the list has one element.
     */
    override fun <T : SnsPluginExtension> of(descriptor: SnsPluginExtensionDescriptor<T>): Collection<T> =
            listOfNotNull(locator.findService(descriptor.extensionClass))

    override fun <T : SnsPluginExtension> register(
            descriptor: SnsPluginExtensionDescriptor<T>,
            extension: T
    ): ExtensionsRegistry = apply {
        locator.run { registerServiceProvider(descriptor.extensionClass) { extension } }
    }
}
