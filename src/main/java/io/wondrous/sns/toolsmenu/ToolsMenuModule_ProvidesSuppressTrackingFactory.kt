/*
 * A Dagger factory for the suppress-tracking flag: each get() takes the fragment from its provider
 * and passes it to ToolsMenuModule.providesSuppressTracking, without caching, so every call reads
 * the arguments again.
 */
package io.wondrous.sns.toolsmenu

import androidx.fragment.app.Fragment
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ToolsMenuModule_ProvidesSuppressTrackingFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): Boolean {
        return ToolsMenuModule.providesSuppressTracking(fragmentProvider.get())
    }
}
