/*
 * Adapts providesGender to the Factory interface, so the gender is read from the fragment's
 * arguments on every get().
 */
package io.wondrous.sns.liveonboarding.viewer

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.Gender

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
class ViewerFirstGiftModule_ProvidesGenderFactory(fragmentProvider: InstanceFactory<Fragment>) :
    Factory<Gender> {
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * A missing or mistyped ARG_GENDER makes this call throw, not the factory's construction.
     */
    override fun get(): Gender = ViewerFirstGiftModule.providesGender(fragmentProvider.get())
}
