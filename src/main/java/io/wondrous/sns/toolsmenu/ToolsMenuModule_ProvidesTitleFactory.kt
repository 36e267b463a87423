/*
 * A Dagger factory for the menu title: each get() takes the fragment from its provider and calls
 * ToolsMenuModule.providesTitle, so the result can be null and is read again on every call.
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
class ToolsMenuModule_ProvidesTitleFactory(fragmentProvider: InstanceFactory<Fragment>) : Factory<String?> {
    @JvmField
    val fragmentProvider: Provider<Fragment> = fragmentProvider

    override fun get(): String? {
        return ToolsMenuModule.providesTitle(fragmentProvider.get())
    }
}
