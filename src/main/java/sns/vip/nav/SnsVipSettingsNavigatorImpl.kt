/*
 * Shows the VIP settings dialog by passing each field of the parameters, except extras, to the
 * fragment's showSingle helper.
 */
package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import sns.vip.settings.VipSettingsDialogFragment

class SnsVipSettingsNavigatorImpl @Inject constructor() : SnsVipSettingsNavigator {
    override fun navigateToVipSettingsDialog(
        context: Context,
        manager: FragmentManager,
        params: VipSettingsParams
    ) {
        // Any of these fields may be null, since all of them default to null.
        VipSettingsDialogFragment.showSingle(
            manager,
            params.broadcastId,
            params.vipBadgeSettings,
            params.appVersion,
            params.appName
        )
    }
}
