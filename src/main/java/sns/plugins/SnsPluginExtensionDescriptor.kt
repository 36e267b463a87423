package sns.plugins

/**
 * Used to access the extensions of the registered plugins
 */
open class SnsPluginExtensionDescriptor<T : SnsPluginExtension>(
    val extensionClass: Class<T>,
)
