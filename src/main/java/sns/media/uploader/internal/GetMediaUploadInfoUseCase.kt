/*
 * Injectable holder of a MediaRepository; declares no members.
 */
package sns.media.uploader.internal

import io.wondrous.sns.data.MediaRepository

import javax.inject.Inject

class GetMediaUploadInfoUseCase @Inject constructor(
    private val mediaRepository: MediaRepository
) {
}
