/*
 * Dagger subcomponent whose single method injects dependencies into a ToolsMenuDialogFragment.
 */
package io.wondrous.sns.toolsmenu

import dagger.Subcomponent

@Subcomponent
interface ToolsMenuComponent {

    fun inject(fragment: ToolsMenuDialogFragment)
}
