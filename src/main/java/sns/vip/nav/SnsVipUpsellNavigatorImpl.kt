/*
 * Shows a new upsell dialog under a fixed tag unless one already exists; no arguments are passed
 * from the parameters.
 */
package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import sns.vip.upsell.VipUpsellDialogFragment

class SnsVipUpsellNavigatorImpl @Inject constructor() : SnsVipUpsellNavigator {
    override fun navigateToVipUpsell(
        context: Context,
        manager: FragmentManager,
        params: VipUpsellParams
    ) {
        // Only one upsell dialog is shown at a time
        if (manager.findFragmentByTag("VipUpsellDialogFragment") != null) {
            return
        }
        // The dialog is shown under the same tag that the guard checks, which is what keeps repeat
        // calls from stacking dialogs.
        VipUpsellDialogFragment().show(manager, "VipUpsellDialogFragment")
    }
}
