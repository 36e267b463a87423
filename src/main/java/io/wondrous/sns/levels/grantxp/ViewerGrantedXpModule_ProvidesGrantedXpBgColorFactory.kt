/*
 * Dagger factory for the named granted-points background color. Each get call fetches the fragment
 * from its provider and reads the color int from the arguments, in the same way as the module
 * method.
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
class ViewerGrantedXpModule_ProvidesGrantedXpBgColorFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<Int> {
    /**
     * The fragment is fetched again on every get, so each call reads the current arguments.
     */
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): Int {
        val fragment: Fragment = fragmentProvider.get()
        // A missing key yields 0, and requireArguments throws if the fragment has no arguments.
        return fragment.requireArguments().getInt("arg_granted_xp_bg_color")
    }

}
