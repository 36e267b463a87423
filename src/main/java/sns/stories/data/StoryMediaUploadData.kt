/*
 * Ties a story ID and StoryState to an upload keyed by a UUID, with a nullable UploadState and
 * file Uri; subscriberOnly defaults to false.
 */
package sns.stories.data

import android.net.Uri
import sns.media.uploader.UploadState
import java.util.UUID

data class StoryMediaUploadData(
    val storyId: String,
    val type: String,
    val submittedAt: Long,
    val state: StoryState,
    val uploadId: UUID,
    val mediaUploadState: UploadState?,
    val mediaFilePath: Uri?,
    val subscriberOnly: Boolean = false
)
