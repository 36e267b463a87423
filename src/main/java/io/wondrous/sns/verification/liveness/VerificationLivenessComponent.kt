/*
 * Dagger subcomponent providing member injection for both liveness fragments and the liveness
 * activity.
 */
package io.wondrous.sns.verification.liveness

import dagger.Subcomponent

@Subcomponent
interface VerificationLivenessComponent {
    fun inject(fragment: LivenessFlowFragment)
    fun inject(fragment: LivenessFlowFragmentV2)
    fun inject(activity: LivenessFlowActivity)
}
