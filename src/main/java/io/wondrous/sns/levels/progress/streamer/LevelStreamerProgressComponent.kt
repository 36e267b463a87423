/*
 * Dagger subcomponent whose only job is injecting LevelStreamerProgressFragment.
 */
package io.wondrous.sns.levels.progress.streamer

import dagger.Subcomponent

@Subcomponent
interface LevelStreamerProgressComponent {
    fun inject(fragment: LevelStreamerProgressFragment)
}
