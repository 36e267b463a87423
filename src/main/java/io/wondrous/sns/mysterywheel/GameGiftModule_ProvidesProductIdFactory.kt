package io.wondrous.sns.mysterywheel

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
internal class GameGiftModule_ProvidesProductIdFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String> {
    /**
     * Kept as a Provider so the fragment is fetched on each get().
     */
    private val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Every call delegates again. Nothing is cached here.
     */
    override fun get(): String = GameGiftModule.providesProductId(fragmentProvider.get())
}
