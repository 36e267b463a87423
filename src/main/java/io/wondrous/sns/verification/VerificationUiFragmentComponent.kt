/*
 * Dagger subcomponent for fragments. It exposes the liveness and terms components plus a
 * photo-verification component kept internal to the module, and the fragment is attached through
 * Fragment.component() rather than through the empty builder.
 */
package io.wondrous.sns.verification

import io.wondrous.sns.verification.liveness.VerificationLivenessComponent
import io.wondrous.sns.verification.photo.PhotoVerificationFragmentComponent
import io.wondrous.sns.verification.terms.VerificationTermsComponent

import dagger.Subcomponent

@Subcomponent
abstract class VerificationUiFragmentComponent {

    abstract fun liveness(): VerificationLivenessComponent

    internal abstract fun photoVerification(): PhotoVerificationFragmentComponent

    abstract fun terms(): VerificationTermsComponent

    @Subcomponent.Builder
    interface Builder
}
