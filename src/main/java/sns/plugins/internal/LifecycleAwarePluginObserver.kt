/*
 * Ties a plugin's presence in a registry to a lifecycle owner. The plugin is added to the
 * registry's plugins collection when the owner starts and unregistered when it stops.
 */
package sns.plugins.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import sns.plugins.PluginRegistrationExtension
import sns.plugins.SnsPlugin
import sns.plugins.SnsPluginRegistry

internal class LifecycleAwarePluginObserver(
        private val registry: SnsPluginRegistry,
        private val plugin: SnsPlugin
) : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        registry.plugins.add(plugin)
        registry.getExtensions(PluginRegistrationExtension.Descriptor).forEach { }
    }

    override fun onStop(owner: LifecycleOwner) {
        registry.unregisterPlugin(plugin)
    }
}
