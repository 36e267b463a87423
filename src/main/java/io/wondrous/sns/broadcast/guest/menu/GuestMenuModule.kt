/*
 * Supplies GuestMenuArgs by reading the fragment's "args_data" parcelable, throwing if arguments
 * or that entry are missing.
 */
package io.wondrous.sns.broadcast.guest.menu

import androidx.fragment.app.Fragment

import dagger.Module
import dagger.Provides

@Module
object GuestMenuModule {

    @Provides
    @JvmStatic
    fun providesArgs(fragment: Fragment): GuestMenuArgs =
        fragment.requireArguments().getParcelable<GuestMenuArgs>("args_data")!!
}
