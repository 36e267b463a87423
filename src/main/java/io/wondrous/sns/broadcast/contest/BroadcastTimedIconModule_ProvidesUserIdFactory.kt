/*
 * Supplies the user id. Each get() fetches the fragment and delegates to
 * BroadcastTimedIconModule.providesUserId, which throws when the "args:userId" argument is absent.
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
class BroadcastTimedIconModule_ProvidesUserIdFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String {
        return BroadcastTimedIconModule.providesUserId(fragmentProvider.get())
    }

}
