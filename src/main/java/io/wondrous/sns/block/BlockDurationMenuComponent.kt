/*
 * Dagger subcomponent that injects the block-duration fragment using the module's bindings.
 */
package io.wondrous.sns.block

import dagger.Subcomponent

@Subcomponent(
        modules = arrayOf(
            BlockDurationMenuModule::class
        )
)
interface BlockDurationMenuComponent {

    fun inject(fragment: BlockDurationMenuFragment)

}
