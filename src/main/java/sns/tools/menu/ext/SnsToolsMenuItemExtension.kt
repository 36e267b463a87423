/*
 * Declares a plugin extension that publishes an optional tools-menu item as an Observable stream.
 * Each item supplies a string id, an integer order and a method that builds its fragment.
 */
package sns.tools.menu.ext

import androidx.fragment.app.Fragment
import io.reactivex.Observable
import sns.option.Option
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsToolsMenuItemExtension : SnsPluginExtension {

    val item: Observable<Option<ExtensionMenuItem>>

    companion object {}

    object Descriptor : SnsPluginExtensionDescriptor<SnsToolsMenuItemExtension>(SnsToolsMenuItemExtension::class.java)

    public interface ExtensionMenuItem {

        val itemId: String

        val order: Int

        fun createItemFragment(): Fragment
    }
}
