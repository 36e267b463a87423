package io.wondrous.sns.levels.progress.viewer

import sns.dagger.Subcomponent

@Subcomponent
interface LevelViewerProgressComponent {
    /**
     * Fills the fragment's injected fields; LevelViewerProgressFragment calls it from its
     * createInjector.
     */
    fun inject(fragment: LevelViewerProgressFragment?)
}
