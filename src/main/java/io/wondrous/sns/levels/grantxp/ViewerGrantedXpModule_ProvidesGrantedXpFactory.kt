/*
 * Dagger factory for the named granted-points amount. Each get call fetches the fragment and reads
 * the Long argument, matching the module method's result.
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
class ViewerGrantedXpModule_ProvidesGrantedXpFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<Long> {
    val fragmentProvider: Provider<Fragment>

    init {
        this.fragmentProvider = fragmentProvider
    }

    override fun get(): Long {
        val fragment: Fragment = fragmentProvider.get()
        // The default of getLong without an explicit fallback is 0, which equals the module's
        // explicit 0.
        return fragment.requireArguments().getLong("arg_granted_xp")
    }

}
