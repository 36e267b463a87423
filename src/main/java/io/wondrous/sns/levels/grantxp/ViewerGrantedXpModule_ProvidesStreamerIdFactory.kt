/*
 * Dagger factory for the named streamer id. Each get call fetches the fragment and reads the id
 * string from its arguments, in the same way as the module method.
 */
package io.wondrous.sns.levels.grantxp

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ViewerGrantedXpModule_ProvidesStreamerIdFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): String {
        val fragment: Fragment = fragmentProvider.get()
        // The !! throws NullPointerException on a missing id, so the failure happens at provision
        // time.
        return fragment.requireArguments().getString("arg_streamer_id")!!
    }

}
