/*
 * Builds the purchase flow fragment by asking each registered purchase flow extension for a flow
 * and returning the first non-null one, cast to the fragment type the caller asks for.
 */
package sns.payments.purchase.internal

import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.IRechargeMenuSource
import sns.payments.purchase.PurchaseFlowCallback
import sns.payments.purchase.PurchaseFlowExtension
import sns.payments.purchase.PurchaseFlowFragmentFactory
import sns.plugins.SnsPluginRegistry

class PurchaseFlowPluginFragmentFactory(
    val registry: SnsPluginRegistry
) : PurchaseFlowFragmentFactory {

    /**
     * Throws IllegalArgumentException naming the source when no extension supplies a flow. The
     * cast is unchecked, so a wrong type may only fail where the caller uses the result.
     */
    override fun <T> createPurchaseFlowFragment(source: IRechargeMenuSource): T
            where T : Fragment,
                  T : PurchaseFlowCallback
    {
        // The first extension that provides a purchase flow wins
        @Suppress("UNCHECKED_CAST")
        return requireNotNull(
            registry.getExtensions(PurchaseFlowExtension.Descriptor)
                .firstNotNullOfOrNull { ext -> ext.createPurchaseFlow() }
        ) { "Failed to find purchase flow for $source" } as T
    }

    companion object
}
