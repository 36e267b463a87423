/*
 * Viewer streaming settings; both fields lack defaults, and the companion holds a video profile
 * constant.
 */
package io.wondrous.sns.data.config

data class ViewerStreamingConfig(
    val videoProfile: String,
    val isGuidelinesEnabled: Boolean
) {
    companion object {
        const val DEFAULT_AGORA_VIDEO_PROFILE = "240P_3"
    }
}
