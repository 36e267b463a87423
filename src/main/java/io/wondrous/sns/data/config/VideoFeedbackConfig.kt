/*
 * Feedback module settings; only the destination string lacks a default and must be passed.
 */
package io.wondrous.sns.data.config

data class VideoFeedbackConfig(
    val isLiveFeedbackModuleEnabled: Boolean = false,
    val liveFeedbackModuleDestination: String,
    val isLiveFeedbackModuleOnlyForEnglish: Boolean = false
)
