/*
 * Plugin extension that supplies an upsell navigator, with a nested Descriptor object built from
 * this class.
 */
package sns.vip.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsVipUpsellNavigatorExtension : SnsPluginExtension {

    abstract fun vipUpsell(): SnsVipUpsellNavigator

    companion object {}

    object Descriptor : SnsPluginExtensionDescriptor<SnsVipUpsellNavigatorExtension>(SnsVipUpsellNavigatorExtension::class.java)
}
