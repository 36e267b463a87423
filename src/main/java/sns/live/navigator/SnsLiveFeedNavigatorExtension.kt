/*
 * Declares an abstract plugin extension type, plus a singleton descriptor that identifies that
 * type by its Java class.
 */
package sns.live.navigator

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

/**
 * Plugin extension for SnsLiveFeedNavigator.
 */
abstract class SnsLiveFeedNavigatorExtension : SnsPluginExtension {

    object Descriptor :
        SnsPluginExtensionDescriptor<SnsLiveFeedNavigatorExtension>(SnsLiveFeedNavigatorExtension::class.java)
}
