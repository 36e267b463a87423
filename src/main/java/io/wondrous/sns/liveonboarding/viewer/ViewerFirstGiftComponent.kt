/*
 * Dagger subcomponent that injects dependencies into the viewer first-gift dialog.
 */
package io.wondrous.sns.liveonboarding.viewer

import dagger.Subcomponent

@Subcomponent
interface ViewerFirstGiftComponent {
    fun inject(dialog: ViewerFirstGiftDialog)
}
