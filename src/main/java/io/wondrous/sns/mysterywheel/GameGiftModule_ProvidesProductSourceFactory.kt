package io.wondrous.sns.mysterywheel

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.gifts.GiftSource

import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class GameGiftModule_ProvidesProductSourceFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<GiftSource> {
    private val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * The argument is read on every get(), so a missing source fails when it is resolved, not when
     * the factory is built.
     */
    override fun get(): GiftSource = GameGiftModule.providesProductSource(fragmentProvider.get())
}
