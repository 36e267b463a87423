package sns.plugins

/**
 * Forwards extension requests to a lazily initialized delegate plugin.
 *
 * It's mostly a glue class enabling to register plugin providers into the registry.
 */
internal class LazyPluginDelegate(
    val delegate: Lazy<SnsPlugin>
) : SnsPlugin {

    override fun <T : SnsPluginExtension> getExtensions(
        descriptor: SnsPluginExtensionDescriptor<T>
    ): Collection<T> {
        // The first request creates the plugin; later requests reuse that same instance.
        return delegate.value.getExtensions(descriptor)
    }
}
