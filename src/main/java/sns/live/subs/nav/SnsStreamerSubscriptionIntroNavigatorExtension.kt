/*
 * Declares a plugin extension with a Descriptor keyed by its own interface class. Unlike the other
 * extensions here, it declares no navigator method.
 */
package sns.live.subs.nav

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsStreamerSubscriptionIntroNavigatorExtension : SnsPluginExtension {
  object Descriptor :
    SnsPluginExtensionDescriptor<SnsStreamerSubscriptionIntroNavigatorExtension>(
      SnsStreamerSubscriptionIntroNavigatorExtension::class.java,
    )

  companion object
}
