package io.wondrous.sns.announcements.show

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
class ShowAnnouncementModule_ProvidesShowFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Reads the arguments on every call. Throws IllegalStateException without arguments, and
     * NullPointerException when "arguments:show" is missing.
     */
    override fun get(): String {
        val fragment = fragmentProvider.get()
        return fragment.requireArguments().getString("arguments:show")!!
    }
}
