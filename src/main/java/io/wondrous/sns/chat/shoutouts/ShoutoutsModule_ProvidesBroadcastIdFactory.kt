/*
 * Factory that reads the broadcast ID from the supplied fragment's arguments on each get(),
 * matching ShoutoutsModule.providesBroadcastId.
 */
package io.wondrous.sns.chat.shoutouts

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
class ShoutoutsModule_ProvidesBroadcastIdFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {

    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get() : String {
        val fragment = fragmentProvider.get()
        // Throws if the fragment has no arguments or no string under arg_broadcast_id; the result
        // is not cached.
        return fragment.requireArguments().getString("arg_broadcast_id")!!
    }
}
