/*
 * Declares an abstract plugin extension type and a singleton descriptor keyed on its Java class.
 */
package sns.live.navigator

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsMiniProfileNavigatorExtension :
    SnsPluginExtension {

    object Descriptor :
        SnsPluginExtensionDescriptor<SnsMiniProfileNavigatorExtension>(SnsMiniProfileNavigatorExtension::class.java)
}
