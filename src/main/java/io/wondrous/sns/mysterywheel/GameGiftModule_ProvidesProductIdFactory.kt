/*
 * Dagger factory that supplies the product id string. Each get call fetches the Fragment from its
 * provider and passes it to GameGiftModule.providesProductId. Nothing is cached, so the arguments
 * are read again on every call.
 */
package io.wondrous.sns.mysterywheel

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
internal class GameGiftModule_ProvidesProductIdFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String> {
    /**
     * The InstanceFactory is kept through its Provider interface.
     */
    private val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String = GameGiftModule.providesProductId(fragmentProvider.get())
}
