package io.wondrous.sns.toolsmenu

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.config.ToolsMenuItemType
import sns.dagger.internal.DaggerGenerated
import sns.dagger.internal.Factory
import sns.dagger.internal.InstanceFactory
import sns.dagger.internal.Provider
import sns.dagger.internal.QualifierMetadata
import sns.dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ToolsMenuModule_ProvidesToolsMenuItemsFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<List<ToolsMenuItemType>> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    /**
     * Delegates to the module on each get. No list is cached, so every call casts the stored
     * serializable argument again.
     */
    override fun get(): List<ToolsMenuItemType> {
        return ToolsMenuModule.providesToolsMenuItems(fragmentProvider.get())
    }
}
