/*
 * Holds an on/off flag and an optional image URL; equality compares both values.
 */
package io.wondrous.sns.data.model

data class NetworkTopDiamondsConfig (
    val enabled: Boolean,
    val coloredImageUrl: String?
)
