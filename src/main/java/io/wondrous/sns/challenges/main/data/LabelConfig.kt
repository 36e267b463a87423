/*
 * Label settings: an on/off flag and a gap in hours, disabled and zero by default.
 */
package io.wondrous.sns.challenges.main.data

data class LabelConfig(
    val enabled: Boolean = false,
    val gapDurationInHours: Long = 0L
)
