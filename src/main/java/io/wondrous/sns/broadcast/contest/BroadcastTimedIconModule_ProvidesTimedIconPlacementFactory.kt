/*
 * Supplies the icon placement. Each get() fetches the fragment and delegates to
 * BroadcastTimedIconModule.providesTimedIconPlacement, so a missing or wrongly typed
 * "args:iconPlacement" argument throws from the cast there on every call.
 */
package io.wondrous.sns.broadcast.contest

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.SnsTimedIconPlacement

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class BroadcastTimedIconModule_ProvidesTimedIconPlacementFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<SnsTimedIconPlacement> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): SnsTimedIconPlacement {
        return BroadcastTimedIconModule.providesTimedIconPlacement(fragmentProvider.get())
    }

}
