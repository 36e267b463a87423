/*
 * Names a photo by its owner and its position among their photos, which defaults to 0.
 */
package io.wondrous.sns.photo

import io.wondrous.sns.data.model.TmgUserId

data class PhotoPositionParams(val userId: TmgUserId, val position: Int = 0, val source: String? = null) : PhotoParams()
