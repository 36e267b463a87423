/*
 * Value holder pairing a non-null broadcast id with nullable user details; equality compares both
 * fields.
 */
package io.wondrous.sns

import io.wondrous.sns.data.model.SnsUserDetails

data class StreamDetails(
    val broadcastId: String,
    val userDetails: SnsUserDetails?
)
