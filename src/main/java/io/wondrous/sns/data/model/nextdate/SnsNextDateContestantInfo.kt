/*
 * Pairs a contestant's participant and stream client ids with a queue count.
 */
package io.wondrous.sns.data.model.nextdate

data class SnsNextDateContestantInfo(
        val participantId: String,
        val streamClientId: String,
        val queueCount: Int
)
