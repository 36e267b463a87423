/*
 * Bundles the host activity and recharge menu source needed to open the recharge view, and can
 * build them from a fragment.
 */
package sns.purchase.recharge

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import io.wondrous.sns.economy.RechargeMenuSource

import sns.experimental.SnsInternal

@SnsInternal
data class SnsPurchaseRechargeParams(
    val activity: AppCompatActivity,
    val rechargeMenuSource: RechargeMenuSource
) {
    /**
     * Throws if the fragment is not attached, or if its activity is not an AppCompatActivity.
     */
    constructor(fragment: Fragment, rechargeMenuSource: RechargeMenuSource) : this(
        fragment.requireActivity() as AppCompatActivity,
        rechargeMenuSource
    )
}
