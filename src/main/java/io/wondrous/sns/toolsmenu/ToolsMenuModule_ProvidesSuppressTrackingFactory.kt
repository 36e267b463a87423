package io.wondrous.sns.toolsmenu

import androidx.fragment.app.Fragment
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ToolsMenuModule_ProvidesSuppressTrackingFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<Boolean> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Nothing is cached, so each get reads the fragment arguments again. A missing flag gives
     * false.
     */
    override fun get(): Boolean {
        return ToolsMenuModule.providesSuppressTracking(fragmentProvider.get())
    }
}
