/*
 * Dagger subcomponent that injects the viewer level-up info dialog's fields.
 */
package io.wondrous.sns.levels.info.viewer

import dagger.Subcomponent

@Subcomponent
interface ViewerLevelUpInfoComponent {
    fun inject(dialog: LevelsViewerLevelUpInfoDialog)
}
