/*
 * A plugin extension supplying a stories navigator; the Descriptor object identifies this
 * extension by its interface class.
 */
package sns.stories.ext

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsStoriesNavigatorExtension : SnsPluginExtension {

    fun navigator() : SnsStoriesNavigator

    object Descriptor : SnsPluginExtensionDescriptor<SnsStoriesNavigatorExtension>(SnsStoriesNavigatorExtension::class.java)

    companion object
}
