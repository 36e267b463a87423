/*
 * Declares a plugin extension that supplies a purchase navigator, and adds a lookup that finds it
 * through the context's plugin registry using this interface's Descriptor.
 */
package sns.live.subs.nav

import android.content.Context
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor
import sns.plugins.requirePluginRegistry

interface SnsStreamerSubscriptionPurchaseNavigatorExtension : SnsPluginExtension {
  fun navigator(): SnsStreamerSubscriptionPurchaseNavigator

  companion object {
    /**
     * Takes only the first registered extension, so any others are ignored. It returns null when
     * no extension is registered.
     */
    fun from(context: Context): SnsStreamerSubscriptionPurchaseNavigator? {
      return context
        .requirePluginRegistry()
        .getExtensions(Descriptor)
        .firstOrNull()
        ?.navigator()
    }
  }

  object Descriptor :
    SnsPluginExtensionDescriptor<SnsStreamerSubscriptionPurchaseNavigatorExtension>(
      SnsStreamerSubscriptionPurchaseNavigatorExtension::class.java,
    )
}
