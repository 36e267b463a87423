/*
 * Dagger subcomponent that injects dependencies into a CustomizableGiftFragment.
 */
package io.wondrous.sns.chat.input

import dagger.Subcomponent

@Subcomponent
interface CustomizableGiftComponent {
    fun inject(fragment: CustomizableGiftFragment)
}
