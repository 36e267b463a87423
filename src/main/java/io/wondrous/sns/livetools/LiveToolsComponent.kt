/*
 * Dagger subcomponent that injects dependencies into the live tools dialog fragment.
 */
package io.wondrous.sns.livetools

import dagger.Subcomponent

@Subcomponent
interface LiveToolsComponent {

    fun inject(liveToolsFragment: LiveToolsDialogFragment)
}
