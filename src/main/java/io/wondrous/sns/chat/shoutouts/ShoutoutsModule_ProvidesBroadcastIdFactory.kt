package io.wondrous.sns.chat.shoutouts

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
class ShoutoutsModule_ProvidesBroadcastIdFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {

    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Rereads the arguments on each call. Throws when they are missing or lack arg_broadcast_id;
     * the key matches ShoutoutsModule.
     */
    override fun get() : String {
        val fragment = fragmentProvider.get()
        return fragment.requireArguments().getString("arg_broadcast_id")!!
    }
}
