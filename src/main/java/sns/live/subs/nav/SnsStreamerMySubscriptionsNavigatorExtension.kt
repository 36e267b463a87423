/*
 * Declares a plugin extension that supplies a my-subscriptions navigator. Its Descriptor hands
 * this interface's class to the descriptor base, and its companion object is empty.
 */
package sns.live.subs.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsStreamerMySubscriptionsNavigatorExtension : SnsPluginExtension {
  fun navigator(): SnsStreamerMySubscriptionsNavigator

  companion object {}

  object Descriptor :
    SnsPluginExtensionDescriptor<SnsStreamerMySubscriptionsNavigatorExtension>(
      SnsStreamerMySubscriptionsNavigatorExtension::class.java,
    )
}
