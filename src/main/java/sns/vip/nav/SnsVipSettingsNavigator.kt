/*
 * Contract for showing the VIP settings dialog from given parameters.
 */
package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

interface SnsVipSettingsNavigator {
    fun navigateToVipSettingsDialog(context: Context, manager: FragmentManager, params: VipSettingsParams)
}
