/*
 * Supplies the show-to-streamer flag to Dagger by reading it from the fragment's arguments.
 */
package io.wondrous.sns.levels.info

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides

@Module
internal object LevelsInfoModule {

    @Provides
    fun providesShowToStreamer(fragment: Fragment): Boolean =
        fragment.requireArguments().getBoolean("levelsInfoShowToStreamer")
}
