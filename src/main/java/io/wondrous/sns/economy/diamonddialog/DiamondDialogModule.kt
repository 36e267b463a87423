/*
 * Supplies the two named Boolean flags from the fragment's arguments. A missing key reads as
 * false, and a fragment without arguments makes requireArguments throw.
 */
package io.wondrous.sns.economy.diamonddialog

import androidx.fragment.app.Fragment
import javax.inject.Named
import dagger.Module
import dagger.Provides

@Module
object DiamondDialogModule {
    @Provides
    @Named("isBroadcaster")
    fun providesIsBroadcaster(fragment: Fragment): Boolean =
        fragment.requireArguments().getBoolean("args:isBroadcaster")

    @Provides
    @Named("showBuyMore")
    fun providesShowBuyMore(fragment: Fragment): Boolean =
        fragment.requireArguments().getBoolean("args:showBuyMore")
}
