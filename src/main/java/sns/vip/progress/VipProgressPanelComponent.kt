package sns.vip.progress

import sns.dagger.Subcomponent
import sns.vip.progress.panel.VipProgressPanelFragment

/**
 * Dagger component for [sns.vip.progress.panel.VipProgressPanelFragment].
 */
@Subcomponent(
    modules = [
        VipProgressPanelModule::class
    ]
)
interface VipProgressPanelComponent {
    fun inject(target: VipProgressPanelFragment)
}
