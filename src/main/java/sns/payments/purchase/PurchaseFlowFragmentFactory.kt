/*
 * Creates a purchase flow fragment for a recharge menu source; the returned type must be both a
 * Fragment and a PurchaseFlowCallback.
 */
package sns.payments.purchase

import androidx.fragment.app.Fragment
import io.wondrous.sns.economy.IRechargeMenuSource

interface PurchaseFlowFragmentFactory {

    companion object;

    fun <T> createPurchaseFlowFragment(source: IRechargeMenuSource): T where T : Fragment, T : PurchaseFlowCallback
}
