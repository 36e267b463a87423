/*
 * Supplies the "isBroadcaster" Boolean by taking the fragment from its provider and calling
 * DiamondDialogModule.providesIsBroadcaster.
 */
package io.wondrous.sns.economy.diamonddialog

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class DiamondDialogModule_ProvidesIsBroadcasterFactory (
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<Boolean> {

    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Nothing is cached, so each call reads the fragment's arguments bundle again.
     */
    override fun get(): Boolean {
        val fragment = fragmentProvider.get()
        return DiamondDialogModule.providesIsBroadcaster(fragment)
    }
}
