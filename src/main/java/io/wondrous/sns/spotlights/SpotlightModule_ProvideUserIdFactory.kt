package io.wondrous.sns.spotlights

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
class SpotlightModule_ProvideUserIdFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {

    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String {
        val fragment = fragmentProvider.get()
        // Throws if the fragment has no arguments or lacks "arg_user_id".
        return fragment.requireArguments().getString("arg_user_id")!!
    }
}
