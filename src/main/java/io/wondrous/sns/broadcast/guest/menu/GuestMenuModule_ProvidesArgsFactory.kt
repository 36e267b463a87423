/*
 * Factory that produces GuestMenuArgs by passing the fragment from its provider to
 * GuestMenuModule.providesArgs, with no caching between calls.
 */
package io.wondrous.sns.broadcast.guest.menu

import androidx.fragment.app.Fragment

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class GuestMenuModule_ProvidesArgsFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<GuestMenuArgs> {
    val fragmentProvider : Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    /**
     * Every call re-reads the fragment arguments, so missing "args_data" throws here.
     */
    override fun get(): GuestMenuArgs {
        return GuestMenuModule.providesArgs(fragmentProvider.get())
    }
}
