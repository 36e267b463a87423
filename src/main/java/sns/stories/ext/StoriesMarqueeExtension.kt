/*
 * Plugin extension building a Fragment for a given name; its Descriptor is keyed on the interface
 * class.
 */
package sns.stories.ext

import androidx.fragment.app.Fragment

import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface StoriesMarqueeExtension : SnsPluginExtension {

    fun createFragment(name: String): Fragment

    object Descriptor : SnsPluginExtensionDescriptor<StoriesMarqueeExtension>(StoriesMarqueeExtension::class.java)
}
