package sns.media.uploader

import io.reactivex.Observable

interface MediaUploader {

  /**
   * Upload one or more items, with optional bundling
   *
   * @param items The items to upload
   * @param config The config to use for the upload
   * **/
  fun upload(
    items: List<MediaUpload>,
    config: UploaderConfig,
    updateUploadState: (UploadState) -> Unit,
  ): Observable<List<UploadState>>

  /**
   * Items are always Update, Success or Error, since CompletionProgress is sealed.
   */
  fun completionProgress(): Observable<CompletionProgress>

  companion object
}
