/*
 * Dagger factory that reads the spotlight user id from the fragment's arguments under
 * "arg_user_id" each time get() is called. A fragment with no arguments or no such key makes the
 * call throw instead of returning a value.
 */
package io.wondrous.sns.spotlights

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
class SpotlightModule_ProvideUserIdFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {

    /**
     * Kept as a Provider so each get() reads the fragment again rather than holding arguments from
     * construction.
     */
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String {
        val fragment = fragmentProvider.get()
        return fragment.requireArguments().getString("arg_user_id")!!
    }
}
