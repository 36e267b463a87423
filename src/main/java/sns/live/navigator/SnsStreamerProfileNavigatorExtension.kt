/*
 * Pairs an abstract plugin extension type with a singleton descriptor that carries the extension's
 * Java class object.
 */
package sns.live.navigator

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Plugin extension for SnsStreamerProfileNavigator.
 */
abstract class SnsStreamerProfileNavigatorExtension : SnsPluginExtension {
    object Descriptor : SnsPluginExtensionDescriptor<SnsStreamerProfileNavigatorExtension>(
        SnsStreamerProfileNavigatorExtension::class.java
    )
}
