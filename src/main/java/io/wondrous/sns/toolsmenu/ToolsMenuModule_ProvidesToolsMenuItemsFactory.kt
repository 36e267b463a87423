/*
 * A Dagger factory for the menu's item types: each get() takes the fragment from its provider and
 * calls ToolsMenuModule.providesToolsMenuItems, which reads the list from the arguments again
 * every time, since nothing here caches it.
 */
package io.wondrous.sns.toolsmenu

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.config.ToolsMenuItemType
import dagger.internal.DaggerGenerated
import dagger.internal.Factory
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import dagger.internal.QualifierMetadata
import dagger.internal.ScopeMetadata

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
class ToolsMenuModule_ProvidesToolsMenuItemsFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<List<ToolsMenuItemType>> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): List<ToolsMenuItemType> {
        return ToolsMenuModule.providesToolsMenuItems(fragmentProvider.get())
    }
}
