/*
 * Plugin extension that supplies a progress navigator, with a nested Descriptor object built from
 * this class.
 */
package sns.vip.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsVipProgressNavigatorExtension : SnsPluginExtension {

    abstract fun vipProgress(): SnsVipProgressNavigator

    companion object;

    object Descriptor : SnsPluginExtensionDescriptor<SnsVipProgressNavigatorExtension>(SnsVipProgressNavigatorExtension::class.java)
}
