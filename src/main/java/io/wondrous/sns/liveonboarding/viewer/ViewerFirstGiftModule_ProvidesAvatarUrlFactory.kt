package io.wondrous.sns.liveonboarding.viewer

import androidx.fragment.app.Fragment

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Every get() reads the fragment's arguments again and caches nothing, so a missing URL gives null
 * on each call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ViewerFirstGiftModule_ProvidesAvatarUrlFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<String?> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String? = ViewerFirstGiftModule.providesAvatarUrl(fragmentProvider.get())
}
