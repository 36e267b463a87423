/*
 * Defines a plugin extension point whose implementations may supply a Fragment for the recharge
 * menu panel; Descriptor identifies the extension by this interface's class.
 */
package sns.payments.recharge.ext

import androidx.fragment.app.Fragment
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface SnsRechargeMenuFloatingPanelExtension : SnsPluginExtension {

    /**
     * Returning null means the extension supplies no panel.
     */
    fun createPanel(): Fragment?

    companion object {}

    object Descriptor :
        SnsPluginExtensionDescriptor<SnsRechargeMenuFloatingPanelExtension>(SnsRechargeMenuFloatingPanelExtension::class.java)
}
