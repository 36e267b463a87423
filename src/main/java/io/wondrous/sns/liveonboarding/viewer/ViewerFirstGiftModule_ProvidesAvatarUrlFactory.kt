/*
 * Adapts providesAvatarUrl to the Factory interface. Each get() fetches the fragment from the held
 * provider and reads the URL again from its arguments, so nothing is cached between calls.
 */
package io.wondrous.sns.liveonboarding.viewer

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
class ViewerFirstGiftModule_ProvidesAvatarUrlFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<String?> {
    /**
     * The InstanceFactory argument is kept only through the wider Provider type.
     */
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String? = ViewerFirstGiftModule.providesAvatarUrl(fragmentProvider.get())
}
