/*
 * Holds round time left, blur radius and blur fade-out duration.
 */
package io.wondrous.sns.data.model.nextdate

data class SnsBlindDateBlurData(
    val roundTimeLeft: Long,
    val blurRadius: Int,
    val blurFadeOutDuration: Int
)
