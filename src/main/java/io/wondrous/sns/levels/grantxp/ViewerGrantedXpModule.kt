/*
 * Supplies the dialog's inputs to Dagger by reading the host fragment's arguments, with one named
 * qualifier per key. Every provider calls requireArguments, so the fragment must have arguments
 * set. Each key handles a missing value in its own way.
 */
package io.wondrous.sns.levels.grantxp

import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import javax.inject.Named
import dagger.Module
import dagger.Provides

@Module
object ViewerGrantedXpModule {

    @Provides
    @Named("arg_granted_xp")
    fun providesGrantedXp(fragment: Fragment) = fragment.requireArguments().getLong("arg_granted_xp", 0)

    @Provides
    @Named("arg_granted_xp_bg_color")
    @ColorInt
    fun providesGrantedXpBgColor(fragment: Fragment): Int {
        // A missing color yields getInt's default of 0, which is a fully transparent color int.
        return fragment.requireArguments().getInt("arg_granted_xp_bg_color")
    }

    @Provides
    @Named("arg_streamer_id")
    fun providesStreamerId(fragment: Fragment) = fragment.requireArguments().getString("arg_streamer_id")!!

    @Provides
    @Named("arg_streamer_level_badge")
    fun providesLevelBadge(fragment: Fragment): String = fragment.requireArguments()
        .getString("arg_streamer_level_badge", "")

}
