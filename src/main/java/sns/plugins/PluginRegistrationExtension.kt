package sns.plugins

import kotlin.jvm.JvmField
import sns.experimental.SnsInternal

/**
 * An extension to be notified when other plugins get unregistered
 */
@SnsInternal
interface PluginRegistrationExtension : SnsPluginExtension {

    /**
     * Notifies that the registered plugin has been unregistered.
     * The receiving plugin should revoke any state associated with the sender plugin upon receiving this
     *
     * @param plugin the plugin that was unregistered
     */
    fun onUnregistered(plugin: SnsPlugin)

    /**
     * Passing this descriptor to getExtensions collects every unregistration listener.
     */
    companion object {
        // Exposes Descriptor as a static field for Java callers.
        @JvmField
        val Descriptor = SnsPluginExtensionDescriptor(PluginRegistrationExtension::class.java)
    }
}
