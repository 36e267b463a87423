/*
 * Dagger factory for the qualified broadcast ID string: each get() takes the current fragment from
 * its provider and reads the broadcast ID from its arguments, using the same key constant as the
 * module.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
@ScopeMetadata
class BroadcastEndViewerAllViewersModule_ProvidesBroadcastIdFactory(
    fragmentProvider: InstanceFactory<Fragment>,
) : Factory<String> {
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): String {
        val fragment = fragmentProvider.get()
        // Throws with an exception when the argument was never set, instead of handing null
        // onward.
        return fragment.requireArguments().getString(BroadcastEndViewerAllViewersModule.ARG_BROADCAST_ID)!!
    }
}
