/*
 * Logout listener under MediaUploaderScope that holds the injected MediaUploader and overrides
 * none of the listener's methods.
 */
package sns.media.uploader.internal

import io.wondrous.sns.SnsLogoutListeners

import javax.inject.Inject

import sns.media.uploader.MediaUploader

@MediaUploaderScope
class MediaUploaderLogOutListener @Inject constructor(
    private val mediaUploader: MediaUploader
) : SnsLogoutListeners.OnLogoutListener {

}
