/*
 * Dagger subcomponent that injects ClaimCodeFragment and ClaimCodeSuccessDialog fields.
 */
package io.wondrous.sns.claimcode

import dagger.Subcomponent

@Subcomponent
internal interface ClaimCodeComponent {

    fun inject(fragment: ClaimCodeFragment)

    fun inject(fragment: ClaimCodeSuccessDialog)
}
