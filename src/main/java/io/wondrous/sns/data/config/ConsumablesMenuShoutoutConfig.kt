/*
 * Settings for the shoutout menu entry: an enabled flag and a nullable image URL.
 */
package io.wondrous.sns.data.config

data class ConsumablesMenuShoutoutConfig(
    val isEnabled: Boolean,
    val imageUrl: String?
)
