/*
 * Factory that reads the show string from the provided fragment's "arguments:show" argument on
 * every get call.
 */
package io.wondrous.sns.announcements.show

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
class ShowAnnouncementModule_ProvidesShowFactory(
    fragmentProvider: InstanceFactory<Fragment>
) : Factory<String> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String {
        val fragment = fragmentProvider.get()
        // requireArguments throws when the fragment has no arguments, and !! throws when the key
        // is absent.
        return fragment.requireArguments().getString("arguments:show")!!
    }
}
