/*
 * Names a photo to open by its owner and image id, with an optional source.
 */
package io.wondrous.sns.photo

import io.wondrous.sns.data.model.ImageId
import io.wondrous.sns.data.model.TmgUserId

data class PhotoIdParams(
    val userId: TmgUserId,
    val imageId: ImageId,
    val source: String? = null
) : PhotoParams()
