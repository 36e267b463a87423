/*
 * Dagger subcomponent that injects the intro and confirmation dialog fragments.
 */
package io.wondrous.sns.verification.photo

import dagger.Subcomponent

@Subcomponent()
interface PhotoVerificationFragmentComponent {
    fun inject(fragment: PhotoVerificationIntroDialogFragment)
    fun inject(fragment: PhotoVerificationConfirmationDialogFragment)
}
