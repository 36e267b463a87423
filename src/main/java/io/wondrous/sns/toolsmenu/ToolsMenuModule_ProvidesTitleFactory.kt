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
class ToolsMenuModule_ProvidesTitleFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String?> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Returns null when no title was passed or the title was null. The arguments are read again on
     * every call.
     */
    override fun get(): String? {
        return ToolsMenuModule.providesTitle(fragmentProvider.get())
    }
}
