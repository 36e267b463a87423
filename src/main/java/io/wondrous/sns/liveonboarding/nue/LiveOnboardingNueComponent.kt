/*
 * Dagger subcomponent whose one method injects the NUE dialog's fields.
 */
package io.wondrous.sns.liveonboarding.nue

import dagger.Subcomponent

@Subcomponent
interface LiveOnboardingNueComponent {

    fun inject(dialog: LiveOnboardingNueDialog)
}
