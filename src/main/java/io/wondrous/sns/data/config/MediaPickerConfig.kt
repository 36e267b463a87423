/*
 * Media picker limits, defaulting to ten uploads with camera off.
 */
package io.wondrous.sns.data.config

data class MediaPickerConfig(
    val maxUploadAssetCount: Int = 10,
    val cameraEnabled: Boolean = false
)
