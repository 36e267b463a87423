/*
 * Dagger subcomponent for an activity that exposes the liveness and terms components; its builder
 * declares no setters, and the activity is attached by FragmentActivity.component().
 */
package io.wondrous.sns.verification

import io.wondrous.sns.verification.liveness.VerificationLivenessComponent
import io.wondrous.sns.verification.terms.VerificationTermsComponent

import dagger.Subcomponent

@Subcomponent
abstract class VerificationUiActivityComponent {

    abstract fun liveness(): VerificationLivenessComponent

    abstract fun terms(): VerificationTermsComponent

    @Subcomponent.Builder
    interface Builder
}
