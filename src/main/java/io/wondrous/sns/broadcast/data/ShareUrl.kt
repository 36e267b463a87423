/*
 * Holds a URL together with the app and user names used for sharing.
 */
package io.wondrous.sns.broadcast.data

data class ShareUrl(
    val url: String,
    val appName: String,
    val userName: String,
)
