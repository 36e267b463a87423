/*
 * Sharing parameters; an empty userId throws IllegalArgumentException at construction, copy
 * included.
 */
package io.wondrous.sns.util

data class ShareUrlParams(
    val userId: String,
    val userName: String? = null
) {

    init {
        if (userId.isEmpty()) throw IllegalArgumentException("userId is required for sharing!")
    }
}
