/*
 * Plugin extension that supplies a purchase flow fragment; createPurchaseFlow may return null, so
 * callers must handle a missing flow.
 */
package sns.payments.purchase

import androidx.fragment.app.Fragment
import sns.plugins.SnsPluginExtension
import sns.plugins.SnsPluginExtensionDescriptor

interface PurchaseFlowExtension : SnsPluginExtension {
    object Descriptor : SnsPluginExtensionDescriptor<PurchaseFlowExtension>(PurchaseFlowExtension::class.java)

    fun createPurchaseFlow(): Fragment?
}
