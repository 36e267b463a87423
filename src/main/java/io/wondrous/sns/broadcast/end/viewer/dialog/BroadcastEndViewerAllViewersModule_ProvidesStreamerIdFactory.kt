/*
 * Dagger factory for the user-ID-qualified streamer string: each get() takes the fragment from its
 * provider and reads the streamer ID from its arguments, using the module's key constant.
 */
package io.wondrous.sns.broadcast.end.viewer.dialog

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata
class BroadcastEndViewerAllViewersModule_ProvidesStreamerIdFactory(
    fragmentProvider: InstanceFactory<Fragment>,
) : Factory<String> {
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): String {
        val fragment = fragmentProvider.get()
        // Throws when the streamer ID argument is missing.
        return fragment.requireArguments().getString(BroadcastEndViewerAllViewersModule.ARG_STREAMER_ID)!!
    }
}
