package io.wondrous.sns.economy.diamonddialog

import sns.dagger.Subcomponent

@Subcomponent(
    modules = [
        DiamondDialogModule::class
    ]
)
interface DiamondDialogComponent {

    fun inject(fragment: DiamondDialogFragment)
}
