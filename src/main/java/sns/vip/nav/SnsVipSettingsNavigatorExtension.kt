/*
 * Plugin extension that supplies a settings navigator, with a nested Descriptor object built from
 * this class.
 */
package sns.vip.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsVipSettingsNavigatorExtension : SnsPluginExtension {

    abstract fun vipSettings(): SnsVipSettingsNavigator

    companion object;

    object Descriptor: SnsPluginExtensionDescriptor<SnsVipSettingsNavigatorExtension>(SnsVipSettingsNavigatorExtension::class.java)
}
