/*
 * Dagger subcomponent that fills the injected fields of ViewerLevelUpServiceFragment.
 */
package io.wondrous.sns.overlays.viewer

import dagger.Subcomponent

@Subcomponent
interface ViewerLevelUpServiceComponent {

    fun inject(fragment: ViewerLevelUpServiceFragment)
}
