/*
 * Pairs a video ID with a type string and carries no logic.
 */
package io.wondrous.sns.data.model

data class SnsBroadcastsOrder(
        val videoId: String,
        val type: String
)
