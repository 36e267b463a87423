/*
 * Collects extensions into a registry that allows several per descriptor, and wraps that registry
 * as a plugin whose extension lookups it answers.
 */
package sns.plugins.internal

import sns.plugins.SnsPlugin
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

class SnsPluginBuilder {

    private val extensions = MultiExtensionsRegistry()

    fun <T : SnsPluginExtension> addExtension(
            descriptor: SnsPluginExtensionDescriptor<T>,
            extension: T
    ) {
        extensions.register(descriptor, extension)
    }

    fun <T : SnsPluginExtension> addExtensionLazy(
            descriptor: SnsPluginExtensionDescriptor<T>,
            extension: () -> T
    ) {
        // lazy runs the factory once, on the first lookup, and reuses its result after that.
        val lazyExtension = lazy(extension)
        extensions.register(descriptor) { lazyExtension.value }
    }

    /**
     * The plugin shares this builder's registry, so extensions added after build still show up in
     * its lookups.
     */
    fun build(): SnsPlugin = SnsMultiExtensionPlugin(extensions)

    private class SnsMultiExtensionPlugin(
            private val extensions: ExtensionsRegistry
    ) : SnsPlugin {

        override fun <T : SnsPluginExtension> getExtensions(
                descriptor: SnsPluginExtensionDescriptor<T>
        ): Collection<T> = extensions.of(descriptor)
    }
}
