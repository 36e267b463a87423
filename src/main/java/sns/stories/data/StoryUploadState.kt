/*
 * Holds one story's upload snapshot: state, submission time, optional media Uri, progress.
 */
package sns.stories.data

import android.net.Uri

data class StoryUploadState(
        val storyId: String,
        val state: StoryState,
        val submittedAt: Long,
        val mediaFileUri: Uri?,
        val uploadProgress: Double,
)
