/*
 * Immutable record with one Boolean, enabled, and value-based equality from the data class.
 */
package io.wondrous.sns.data.config

data class MuteButtonConfig(val enabled: Boolean)
