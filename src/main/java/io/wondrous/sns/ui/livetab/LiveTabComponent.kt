/*
 * Dagger subcomponent that fills LiveTabFragment's injected fields through inject.
 */
package io.wondrous.sns.ui.livetab

import dagger.Subcomponent

@Subcomponent
interface LiveTabComponent {
    fun inject(fragment: LiveTabFragment)
}
