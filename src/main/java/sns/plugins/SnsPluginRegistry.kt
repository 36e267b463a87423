package sns.plugins

class SnsPluginRegistry {

    /**
     * Duplicate plugins are ignored, but iteration order is replaced by sorting in getExtensions.
     */
    val plugins = LinkedHashSet<SnsPlugin>()

    fun <T : SnsPluginExtension> getExtensions(
        descriptor: SnsPluginExtensionDescriptor<T>
    ): ArrayList<T> {
        return plugins.sortedWith(byPriority)
            .fold(ArrayList()) { acc, plugin ->
                acc.apply {
                    addAll(plugin.getExtensions(descriptor))
                }
            }
    }

    /**
     * Unregisters the plugin from the registry and notifies all running plugins about the
     * registration status
     */
    fun unregisterPlugin(plugin: SnsPlugin) {
        // Listeners are gathered before removal, so the removed plugin is also notified of its own
        // unregistration.
        getExtensions(PluginRegistrationExtension.Descriptor).let {
            plugins.remove(plugin)
            it.forEach {
                it.onUnregistered(plugin)
            }
        }
    }
}
