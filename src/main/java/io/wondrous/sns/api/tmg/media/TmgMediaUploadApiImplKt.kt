/*
 * Converts one part's progress into progress for the whole file, treating every part before
 * chunkIndex as chunkSizeInBytes long; only the last part may be shorter.
 */
package io.wondrous.sns.api.tmg.media

import io.wondrous.sns.api.tmg.media.response.TmgIndividualPartProgress
import io.wondrous.sns.api.tmg.media.response.TmgUploadMultiPartProgress
import kotlin.math.min

internal fun TmgIndividualPartProgress.toOverallProgress(
    sizeInBytes: Long,
    chunkSizeInBytes: Long
): TmgUploadMultiPartProgress {
    return when (this) {
        is TmgIndividualPartProgress.InProgress -> {
            val progressByChunksCompleted =
                (chunkSizeInBytes * 1.0 * this.chunkIndex) / sizeInBytes
            // Example: with size 250, chunk 100 and part 2 at 0.5, the finished parts give 200/250
            // = 0.8. This part is min(100, 50) = 50 bytes and adds 0.5 × 50/250 = 0.1, so the
            // result is 0.9.
            val thisChunkSizeInBytes = min(chunkSizeInBytes, sizeInBytes - chunkSizeInBytes * this.chunkIndex)
            val progressByThisChunk = this.progress * (thisChunkSizeInBytes * 1.0 / sizeInBytes)
            TmgUploadMultiPartProgress.InProgress(progressByChunksCompleted + progressByThisChunk)
        }
        is TmgIndividualPartProgress.Complete -> {
            // In the same example, Complete for part 2 gives 300/250 = 1.2, which is capped at
            // 1.0; part 0 gives 0.4.
            val progressByChunksCompleted =
                (chunkSizeInBytes * (1.0 * this.chunkIndex + 1)) / sizeInBytes
            TmgUploadMultiPartProgress.InProgress(
                min(
                    progressByChunksCompleted,
                    1.0
                )
            )
        }
    }
}
