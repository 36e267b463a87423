/*
 * Contract for showing the VIP upsell dialog from a fragment manager.
 */
package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

interface SnsVipUpsellNavigator {
    fun navigateToVipUpsell(context: Context, fragmentManager: FragmentManager, params: VipUpsellParams)
}
