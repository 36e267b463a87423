/*
 * Sealed state of one upload part, keyed by chunk index: still in progress with a progress value,
 * or complete with its ETag.
 */
package io.wondrous.sns.api.tmg.media.response

sealed class TmgIndividualPartProgress {
    data class Complete(
        val chunkIndex: Int,
        val eTag: String
    ) : TmgIndividualPartProgress()

    data class InProgress(
        val chunkIndex: Int,
        val progress: Double
    ) : TmgIndividualPartProgress()
}
