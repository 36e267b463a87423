/*
 * Dagger subcomponent that injects dependencies into LevelViewerProgressFragment.
 */
package io.wondrous.sns.levels.progress.viewer

import dagger.Subcomponent

@Subcomponent
interface LevelViewerProgressComponent {
    fun inject(fragment: LevelViewerProgressFragment?)
}
