/*
 * Holds two nullable strings, one for the sender, one for others.
 */
package io.wondrous.sns.data.config

data class SnsHeartIcon(
    val sender: String?,
    val other: String?
)
