/*
 * Plugin extension that supplies a notification navigator; the nested Descriptor object wraps this
 * class as its plugin descriptor.
 */
package sns.vip.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

abstract class SnsVipNotificationNavigatorExtension : SnsPluginExtension {

    abstract fun vipNotification(): SnsVipNotificationNavigator

    companion object;

    object Descriptor : SnsPluginExtensionDescriptor<SnsVipNotificationNavigatorExtension>(SnsVipNotificationNavigatorExtension::class.java)
}
