/*
 * Defines a plugin extension through which the recharge menu hands a URL to be opened.
 * registerExtension wraps the extension in a built plugin and registers it on the fragment's
 * context with that fragment. requireContext throws when the fragment is not attached, so it must
 * be called while attached.
 */
package io.wondrous.sns.economy

import androidx.fragment.app.DialogFragment
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor
import sns.plugins.internal.SnsPluginBuilder
import sns.plugins.registerPlugin

interface RechargeMenuOpenUrlExtension : SnsPluginExtension {
    fun openUrl(url: String)

    /**
     * This descriptor is keyed by the interface class and is used when adding the extension to the
     * plugin.
     */
    object Descriptor : SnsPluginExtensionDescriptor<RechargeMenuOpenUrlExtension>(RechargeMenuOpenUrlExtension::class.java)

    companion object {
        fun registerExtension(extension: RechargeMenuOpenUrlExtension, fragment: DialogFragment) {
            val plugin = SnsPluginBuilder().apply {
                addExtension(Descriptor, extension)
            }.build()

            fragment.requireContext().registerPlugin(plugin, fragment)
        }
    }
}
