/*
 * Supplies the preview view model's user id, viewer flag and icon placement from the fragment's
 * arguments. Each provider calls requireArguments(), so it fails when the fragment has no
 * arguments. A missing user id fails the non-null assertion, and a missing viewer flag reads as
 * false.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.SnsTimedIconPlacement

import javax.inject.Named

import dagger.Module
import dagger.Provides

@Module
object BroadcastTimedIconModule {

    @Provides
    @Named("args:userId")
    fun providesUserId(fragment: Fragment): String {
        return fragment.requireArguments().getString("args:userId")!!
    }

    @Provides
    @Named("args:isBannerClickedByViewer")
    fun providesIsBannerClickedByViewer(fragment: Fragment): Boolean = fragment.requireArguments().getBoolean("args:isBannerClickedByViewer")

    @Provides
    fun providesTimedIconPlacement(fragment: Fragment): SnsTimedIconPlacement {
        return fragment.requireArguments().getSerializable("args:iconPlacement") as SnsTimedIconPlacement
    }
}
