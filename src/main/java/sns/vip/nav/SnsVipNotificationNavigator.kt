/*
 * Contract for showing the VIP notification dialog from a fragment manager and parameters.
 */
package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

interface SnsVipNotificationNavigator {
    fun navigateToVipNotificationDialog(context: Context, fragmentManager: FragmentManager, params: VipNotificationParams)
}
