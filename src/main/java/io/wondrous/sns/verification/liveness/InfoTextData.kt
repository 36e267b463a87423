/*
 * Inputs for the liveness intro text: flow type and reward amount.
 */
package io.wondrous.sns.verification.liveness

import com.selvetor.verification.model.VerificationFlowType

data class InfoTextData(
    val flowType: VerificationFlowType,
    val rewardAmount: Int
)
