/*
 * Dagger module that reads LeaderboardMainFragmentArgs from a fragment's arguments; a missing
 * bundle or entry throws.
 */
package io.wondrous.sns.leaderboard.main

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

@Module
object LeaderboardMainModule {

    @Provides
    fun provideArguments(fragment: Fragment): LeaderboardMainFragmentArgs =
        requireNotNull(fragment.requireArguments().getParcelable<LeaderboardMainFragmentArgs>("fragment:args:data"))

}
