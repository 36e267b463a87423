/*
 * Dagger subcomponent whose single job is injecting BattlesStartDialog's dependencies.
 */
package io.wondrous.sns.battles.start

import dagger.Subcomponent

@Subcomponent
interface BattlesStartComponent {

    fun inject(dialog: BattlesStartDialog)
}
