/*
 * Dagger subcomponent using VipProgressPanelModule; the panel fragment obtains it in onAttach and
 * injects itself.
 */
package sns.vip.progress

import dagger.Subcomponent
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
