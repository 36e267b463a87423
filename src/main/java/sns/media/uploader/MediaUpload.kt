package sns.media.uploader

import android.net.Uri
import java.util.UUID

/**
 * Two uploads of the same uri differ by uploadId unless one is passed in.
 */
data class MediaUpload(

  /**
   * The uri of the media to upload
   */
  val mediaUri: Uri,

  /**
   * Unique ID to identify this media
   */
  val uploadId: UUID = UUID.randomUUID(),
)
