/*
 * Keeps any number of extensions per descriptor, each stored as a provider. Instances can be
 * supplied eagerly or lazily, and are obtained only when queried.
 */
package sns.plugins.internal

import javax.inject.Provider
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

internal class MultiExtensionsRegistry : ExtensionsRegistry {

    private val extensions: MutableMap<SnsPluginExtensionDescriptor<*>, MutableList<Provider<*>>> =
            mutableMapOf()

    /**
     * Calls get on each provider at every lookup and casts the result to the descriptor's class;
     * an unknown descriptor yields an empty list.
     */
    override fun <T : SnsPluginExtension> of(descriptor: SnsPluginExtensionDescriptor<T>): Collection<T> =
            extensions[descriptor]?.map { descriptor.extensionClass.cast(it.get())!! } ?: emptyList()

    override fun <T : SnsPluginExtension> register(
            descriptor: SnsPluginExtensionDescriptor<T>,
            instance: T
    ): ExtensionsRegistry = apply { register(descriptor) { instance } }

    fun register(
            descriptor: SnsPluginExtensionDescriptor<*>,
            provider: Provider<*>
    ) {
        // Creates the list on the first registration for a descriptor; later registrations are
        // appended, not replaced.
        extensions.getOrPut(descriptor, ::mutableListOf).add(provider)
    }
}
