/*
 * Creates a fresh progress panel fragment with the optional app version and name as arguments. It
 * never touches the fragment manager, so the caller must add or show the fragment.
 */
package sns.vip.nav

import android.content.Context

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager

import javax.inject.Inject

import sns.vip.progress.panel.VipProgressPanelFragment

class SnsVipProgressNavigatorImpl @Inject constructor() : SnsVipProgressNavigator {
    override fun createToVipProgressPanel(
        context: Context,
        fragmentManager: FragmentManager,
        vipProgressParams: VipProgressParams
    ): VipProgressPanelFragment {
        return VipProgressPanelFragment().apply {
            // A null appDefinition still stores both keys, with null values.
            arguments = bundleOf(
                "VipSettingsFragment.ARG_APP_VERSION" to vipProgressParams.appDefinition?.appVersion,
                "VipSettingsFragment.ARG_APP_NAME" to vipProgressParams.appDefinition?.appName
            )
        }
    }
}
