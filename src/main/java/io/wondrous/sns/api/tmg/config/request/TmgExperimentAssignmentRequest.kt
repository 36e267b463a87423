/*
 * Request body that sends the phase and variant ids of an assignment.
 */
package io.wondrous.sns.api.tmg.config.request

import com.google.gson.annotations.SerializedName

data class TmgExperimentAssignmentRequest(
    @SerializedName("phaseId")
    val phaseId: Int,
    @SerializedName("variantId")
    val variantId: Int,
)
