/*
 * Injectable class taking a GetMediaUploadInfoUseCase constructor argument that it does not store.
 */
package sns.media.uploader.internal

import javax.inject.Inject

class GetSingleMediaUploadInfoUseCase @Inject constructor(
    getMediaUploadInfoUseCase: GetMediaUploadInfoUseCase
) {

}
