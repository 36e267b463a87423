/*
 * Deletes files in a directory tree, skipping any whose name starts with "nocache_". Files past
 * the age limit go first. If the remaining files still exceed the size limit, the oldest are
 * removed until the total fits.
 */
package com.unity3d.services.core.network.domain

import java.io.File

class CleanupDirectory {

    operator fun invoke(
        directory: File,
        sizeLimitMb: Int,
        ageLimitMs: Long
    ) {
        require(directory.exists() && directory.isDirectory) {
            "Directory does not exist or is not a directory: $directory"
        }
        // The walk is lazy, so the directory is traversed again each time this sequence is used
        // below.
        val fileSequence = directory.walk()
            .filter { it.isFile() && !it.name.startsWith("nocache_") }
        var usedDiskBytes = 0L
        for (it in fileSequence) {
            usedDiskBytes += it.length()
        }
        val currentTimestamp = System.currentTimeMillis()
        val (expiredFiles, activeFiles) =
            fileSequence.partition { it.lastModified() + ageLimitMs < currentTimestamp }
        val deletedExpiredBytes = expiredFiles.sumOf { it.length() }
        val usedDiskBytesAfterCleanup = usedDiskBytes - deletedExpiredBytes
        expiredFiles.forEach { it.delete() }

        val maxSizeLimitBytes = sizeLimitMb * 1_048_576 // convert MB to bytes

        if (usedDiskBytesAfterCleanup > maxSizeLimitBytes) {
            val sortedActiveFiles = activeFiles.asSequence()
                .sortedBy { it.lastModified() }
            // Delete files in order until the remaining size fits the limit; if it never fits, delete all active files
            val filesToDelete = sortedActiveFiles
                .runningFold(usedDiskBytesAfterCleanup to emptyList<File>()) { (remainingSize, deletedFiles), file ->
                    (remainingSize - file.length()) to (deletedFiles + file)
                }
                .firstOrNull { (remainingSize, _) -> remainingSize <= maxSizeLimitBytes }
                ?.second ?: activeFiles
            filesToDelete.forEach { it.delete() }
            return
        }
    }
}
