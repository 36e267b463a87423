/*
 * Declares a plugin extension that supplies a subscription cancel navigator. Its Descriptor passes
 * this interface's own class to the descriptor base, and its companion object is empty.
 */
package sns.live.subs.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsStreamerSubscriptionCancelNavigatorExtension : SnsPluginExtension {
  fun navigator(): SnsStreamerSubscriptionCancelNavigator

  companion object {}

  object Descriptor :
    SnsPluginExtensionDescriptor<SnsStreamerSubscriptionCancelNavigatorExtension>(
      SnsStreamerSubscriptionCancelNavigatorExtension::class.java,
    )
}
