/*
 * Immutable value with three boolean preview switches and a size mode that may be null.
 */
package io.wondrous.sns.data.config

data class ForYouConfig(
    val debugRecommendedPillEnabled: Boolean,
    val previewEnabled: Boolean,
    val previewEnabledForSmallScreen: Boolean,
    val previewSizeMode: String?
)
