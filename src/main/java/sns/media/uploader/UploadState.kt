/*
 * Per-item upload outcome as a closed hierarchy: in-progress Update, Completed, Cancelled, and
 * Error, which AlreadyExists and SizeExceeded extend, so an is-Error check also matches both of
 * those.
 */
package sns.media.uploader

sealed class UploadState(uploadItemId: String) {
  class Update(
    uploadItemId: String,
    progress: Double,
    uploadBundleId: String?,
  ) : UploadState(uploadItemId)

  class Completed(
    uploadItemId: String,
    mediaId: String,
    url: String?,
    uploadBundleId: String?,
    competedAt: Long,
  ) : UploadState(uploadItemId)

  /**
   * Open, unlike its sibling states, so the two more specific failure states can extend it.
   */
  open class Error(uploadItemId: String, reason: String, uploadBundleId: String? ) : UploadState(uploadItemId)

  class AlreadyExists(
    uploadItemId: String,
    reason: String,
    uploadBundleId: String?,
  ) : Error(uploadItemId, reason, uploadBundleId)

  class Cancelled(uploadItemId: String, uploadBundleId: String? ) : UploadState(uploadItemId)

  class SizeExceeded(
    uploadItemId: String,
    reason: String,
    uploadBundleId: String?,
    sizeLimitBytes: Long,
  ) : Error(uploadItemId, reason, uploadBundleId)
}
