package sns.plugins

/**
 * The registry concatenates each plugin's extensions in priority order.
 */
interface SnsPlugin {

    /**
     * Returns the extensions of the specified type provided by this plugin.
     */
    fun <T : SnsPluginExtension> getExtensions(descriptor: SnsPluginExtensionDescriptor<T>): Collection<T>
}
