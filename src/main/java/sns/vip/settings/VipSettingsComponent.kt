/*
 * Dagger subcomponent that injects VipSettingsFragment's dependencies.
 */
package sns.vip.settings

import dagger.Subcomponent

@Subcomponent
interface VipSettingsComponent {

    fun inject(fragment: VipSettingsFragment)
}
