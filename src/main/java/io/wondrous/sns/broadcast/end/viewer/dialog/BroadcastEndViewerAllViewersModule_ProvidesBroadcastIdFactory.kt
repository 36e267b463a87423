package io.wondrous.sns.broadcast.end.viewer.dialog

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Provides the Named broadcast id; each get() rereads the arguments, throwing if the bundle or
 * ARG_BROADCAST_ID is absent.
 */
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
        return fragment.requireArguments().getString(BroadcastEndViewerAllViewersModule.ARG_BROADCAST_ID)!!
    }
}
