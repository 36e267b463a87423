/*
 * Declares a plugin extension that supplies a subscription tools navigator. Its Descriptor hands
 * this interface's class to the descriptor base, and its companion object is empty.
 */
package sns.live.subs.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsStreamerSubscriptionToolsNavigatorExtension : SnsPluginExtension {
  fun navigator(): SnsStreamerSubscriptionToolsNavigator

  companion object {}

  object Descriptor :
    SnsPluginExtensionDescriptor<SnsStreamerSubscriptionToolsNavigatorExtension>(
      SnsStreamerSubscriptionToolsNavigatorExtension::class.java,
    )
}
