/*
 * Pairs a broadcast id with a guest object id as a value.
 */
package io.wondrous.sns.data.parse.model

data class ParseCurrentGuestData(
    val broadcastId: String,
    val guestObjectId: String
)
