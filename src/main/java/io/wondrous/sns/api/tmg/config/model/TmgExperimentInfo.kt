package io.wondrous.sns.api.tmg.config.model

import com.google.gson.annotations.SerializedName

/**
 * Applied experiment data
 *
 * [name] experiment key name
 * [phaseId] experiment phase id
 * [variantId] applied variant id
 */
data class TmgExperimentInfo(
    @SerializedName("experimentName")
    val name: String,
    @SerializedName("phaseId")
    val phaseId: Int,
    @SerializedName("variantId")
    val variantId: Int,
)
