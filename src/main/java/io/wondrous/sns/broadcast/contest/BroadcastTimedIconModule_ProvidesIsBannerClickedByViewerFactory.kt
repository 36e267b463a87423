package io.wondrous.sns.broadcast.contest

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
class BroadcastTimedIconModule_ProvidesIsBannerClickedByViewerFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
    /**
     * Only the provider is kept; the fragment is fetched on each get().
     */
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): Boolean {
        // Nothing is cached, so every call reads the fragment arguments again.
        return BroadcastTimedIconModule.providesIsBannerClickedByViewer(fragmentProvider.get())
    }

}
