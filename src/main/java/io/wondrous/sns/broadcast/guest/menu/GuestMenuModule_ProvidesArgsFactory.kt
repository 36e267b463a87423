package io.wondrous.sns.broadcast.guest.menu

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class GuestMenuModule_ProvidesArgsFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<GuestMenuArgs> {
    /**
     * Supplies the fragment whose arguments hold the menu args.
     */
    val fragmentProvider : Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    /**
     * Each call reads the fragment's arguments again, and nothing is cached here.
     */
    override fun get(): GuestMenuArgs {
        return GuestMenuModule.providesArgs(fragmentProvider.get())
    }
}
