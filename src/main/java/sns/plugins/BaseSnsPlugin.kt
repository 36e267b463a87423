package sns.plugins

import sns.plugins.internal.ExtensionsRegistry
import sns.plugins.internal.MultiExtensionsRegistry

/**
 * Base implementation of [SnsPlugin]. In most cases, extending this will suffice for simple use cases. For other
 * cases, please implement [SnsPlugin] directly.
 *
 * @property extensions the extension containers registered in this plugin
 */
abstract class BaseSnsPlugin(
    val extensions: ExtensionsRegistry
) : SnsPlugin {

    /**
     * Defaults to a MultiExtensionsRegistry when no registry is supplied.
     */
    constructor() : this(MultiExtensionsRegistry())

    /**
     * Final so lookups always come from the extensions registry.
     */
    final override fun <T : SnsPluginExtension> getExtensions(
        descriptor: SnsPluginExtensionDescriptor<T>
    ): Collection<T> {
        return extensions.of(descriptor)
    }
}
