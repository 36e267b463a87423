/*
 * Dagger subcomponent, built from DiamondDialogModule, that injects fields into
 * DiamondDialogFragment.
 */
package io.wondrous.sns.economy.diamonddialog

import dagger.Subcomponent

@Subcomponent(
    modules = [
        DiamondDialogModule::class
    ]
)
interface DiamondDialogComponent {

    fun inject(fragment: DiamondDialogFragment)
}
