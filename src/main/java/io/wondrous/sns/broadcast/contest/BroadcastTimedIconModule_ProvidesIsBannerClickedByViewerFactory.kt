/*
 * Supplies the viewer flag. Each get() fetches the fragment from the stored provider and passes it
 * to BroadcastTimedIconModule.providesIsBannerClickedByViewer, so the flag is read from the
 * arguments again on every call.
 */
package io.wondrous.sns.broadcast.contest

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
class BroadcastTimedIconModule_ProvidesIsBannerClickedByViewerFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): Boolean {
        return BroadcastTimedIconModule.providesIsBannerClickedByViewer(fragmentProvider.get())
    }

}
