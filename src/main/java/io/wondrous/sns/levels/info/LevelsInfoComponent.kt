/*
 * Dagger subcomponent that injects the levels info fragment using the levels info module.
 */
package io.wondrous.sns.levels.info

import dagger.Subcomponent

@Subcomponent(
    modules = [
        LevelsInfoModule::class
    ]
)
interface LevelsInfoComponent {

    fun inject(fragment: LevelsInfoFragment)
}
