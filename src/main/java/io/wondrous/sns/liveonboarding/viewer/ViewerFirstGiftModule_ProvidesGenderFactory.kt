package io.wondrous.sns.liveonboarding.viewer

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.Gender

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

/**
 * Every get() reads the arguments again, so a missing or mistyped ARG_GENDER throws here on each
 * call.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ViewerFirstGiftModule_ProvidesGenderFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<Gender> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): Gender = ViewerFirstGiftModule.providesGender(fragmentProvider.get())
}
