/*
 * Dagger factory that supplies the GiftSource. Each get call takes the current Fragment from the
 * stored provider and delegates to GameGiftModule.providesProductSource. The result is never
 * cached, so every call reads and casts the fragment argument again.
 */
package io.wondrous.sns.mysterywheel

import androidx.fragment.app.Fragment

import io.wondrous.sns.data.model.gifts.GiftSource

import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
internal class GameGiftModule_ProvidesProductSourceFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<GiftSource> {
    private val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): GiftSource = GameGiftModule.providesProductSource(fragmentProvider.get())
}
