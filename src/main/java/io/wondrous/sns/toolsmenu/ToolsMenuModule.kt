/*
 * Hands the tools menu's title, item types and tracking flag to Dagger by reading the fragment
 * arguments under the keys newInstance writes; requireArguments throws if the fragment has no
 * arguments.
 */
package io.wondrous.sns.toolsmenu

import androidx.fragment.app.Fragment
import io.wondrous.sns.data.config.ToolsMenuItemType
import dagger.Provides

@dagger.Module
object ToolsMenuModule {
    @Provides
    fun providesTitle(fragment: Fragment): String? {
        return fragment.requireArguments().getString("arguments:title")
    }

    @Provides
    fun providesToolsMenuItems(fragment: Fragment): List<ToolsMenuItemType> {
        return fragment.requireArguments().getSerializable("arguments:items") as List<ToolsMenuItemType>
    }

    @Provides
    fun providesSuppressTracking(fragment: Fragment): Boolean {
        return fragment.requireArguments().getBoolean("arguments:suppress_tracking")
    }
}
