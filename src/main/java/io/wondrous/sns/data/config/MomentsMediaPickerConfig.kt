/*
 * Picker limits whose defaults come from MomentsMediaConfig's companion constants.
 */
package io.wondrous.sns.data.config

data class MomentsMediaPickerConfig @JvmOverloads constructor(

    val maxUploadAssetCount: Int = MomentsMediaConfig.MAX_UPLOAD_ASSET_COUNT,

    val cameraEnabled: Boolean = MomentsMediaConfig.ENABLED

)
