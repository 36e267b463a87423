/*
 * Dagger module providing the rewards menu theme, built from a theme attribute and a style
 * resource.
 */
package io.wondrous.sns.rewards

import io.wondrous.sns.theme.SnsFeatureTheme
import dagger.Module
import dagger.Provides
import sns.rewards.R

@Module
abstract class RewardModule {

    companion object {
        /**
         * Static, so Dagger calls it without a companion instance.
         */
        @JvmStatic
        @Provides
        fun providesSnsTheme(): SnsFeatureTheme {
            return SnsFeatureTheme(R.attr.snsRewardsMenuTheme, R.style.Sns_RewardsMenu)
        }
    }
}
