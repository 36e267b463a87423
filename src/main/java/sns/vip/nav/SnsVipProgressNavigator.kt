package sns.vip.nav

import android.content.Context

import androidx.fragment.app.FragmentManager

import sns.vip.progress.panel.VipProgressPanelFragment

/**
 * Contract that builds and returns a VIP progress panel fragment, leaving the showing of it to the
 * caller.
 */
interface SnsVipProgressNavigator {
    fun createToVipProgressPanel(
        context: Context,
        fragmentManager: FragmentManager,
        vipProgressParams: VipProgressParams
    ): VipProgressPanelFragment
}
