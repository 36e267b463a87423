/*
 * Opens the recharge store as a bottom sheet through the activity's support fragment manager, but
 * skips it when a fragment tagged "SnsRechargeBottomSheet" is already present; the override is
 * final, so subclasses cannot change this.
 */
package io.wondrous.sns

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager

import io.wondrous.sns.chat.store.RechargeBottomSheet
import io.wondrous.sns.economy.RechargeMenuSource

open class SnsEconomyManager : sns.economy.SnsEconomyManager() {

    final override fun openRechargeView(activity: AppCompatActivity, source: RechargeMenuSource) {
        val fragmentManager: FragmentManager = activity.supportFragmentManager
        // Only open the store when no recharge sheet is already shown
        if (fragmentManager.findFragmentByTag("SnsRechargeBottomSheet") == null) {
            RechargeBottomSheet.showStore(fragmentManager, source)
        }
    }

    /**
     * A shared, ordinary instance of this class with no overrides.
     */
    companion object {
        @JvmField
        val DISABLED: SnsEconomyManager = SnsEconomyManager()
    }
}
