/*
 * Dagger subcomponent that injects VipUpsellDialogFragment's dependencies.
 */
package sns.vip.upsell

import dagger.Subcomponent

@Subcomponent
interface VipUpsellComponent {

    fun inject(dialog: VipUpsellDialogFragment)
}
