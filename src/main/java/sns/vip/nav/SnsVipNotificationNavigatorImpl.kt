/*
 * Shows the VIP notification dialog unless a fragment is already attached under the same tag. It
 * passes the tier and the optional app version and name to the dialog as fragment arguments.
 */
package sns.vip.nav

import android.content.Context

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import sns.vip.notification.VipNotificationDialogFragment

class SnsVipNotificationNavigatorImpl @Inject constructor() : SnsVipNotificationNavigator {
    override fun navigateToVipNotificationDialog(context: Context, fragmentManager: FragmentManager, params: VipNotificationParams) {
        // Only one notification dialog is shown at a time
        if (fragmentManager.findFragmentByTag("VipNotificationDialogFragment") != null) {
            return
        }
        VipNotificationDialogFragment().apply {
            // When appDefinition is null, the version and name keys are still put, with null
            // values.
            arguments = bundleOf(
                "VipNotificationDialogFragment.ARG_VIP_BADGE" to params.tier,
                "VipSettingsFragment.ARG_APP_VERSION" to params.appDefinition?.appVersion,
                "VipSettingsFragment.ARG_APP_NAME" to params.appDefinition?.appName
            )
        }.show(fragmentManager, "VipNotificationDialogFragment")
    }
}
