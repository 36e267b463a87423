/*
 * Dagger subcomponent whose single member injects dependencies into MiniProfileDialogFragment.
 */
package io.wondrous.sns.miniprofile

import dagger.Subcomponent

@Subcomponent
interface MiniProfileComponent {

    fun inject(fragment: MiniProfileDialogFragment)
}
