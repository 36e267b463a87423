/*
 * Immutable stream description settings: an enabled flag and a maximum length.
 */
package io.wondrous.sns.data.config

data class StreamDescriptionConfig(
    val enabled: Boolean,
    val maxLength: Int
)
