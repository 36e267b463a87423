/*
 * Holds one photo's square and large URLs and its id, all optional.
 */
package io.wondrous.sns.data.model

data class ProfilePhoto(val square: String? = null, val large: String? = null, val id: ImageId? = null) {
    companion object {
        val noop = ProfilePhoto()
    }
}
