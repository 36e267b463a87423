/*
 * Plugin extension point that supplies a list of viewer buttons; its Descriptor keys registrations
 * by this interface's class.
 */
package sns.live

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface LiveViewerButtonsExtension : SnsPluginExtension {
    fun createButtons(): List<LiveViewerButton>

    object Descriptor : SnsPluginExtensionDescriptor<LiveViewerButtonsExtension>(LiveViewerButtonsExtension::class.java)
}
