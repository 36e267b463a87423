package io.wondrous.sns

import android.view.View

/**
 * One Runnable for three actions picked by variant; target must be the type that variant casts to,
 * or run throws ClassCastException.
 */
class BroadcastFragmentExternalSyntheticLambda0(
    val target: Any,
    val variant: Int,
) : Runnable {
    override fun run() {
        when (variant) {
            0 -> {
                val fragment = target as BroadcastFragment
                // Show the loading overlay only while there is neither a battle nor a video view
                if (fragment.isAdded && fragment.currentBattle == null && fragment.videoView == null) {
                    fragment.loadingOverlayView.visibility = View.VISIBLE
                }
            }
            1 -> (target as BroadcastFragment).toggleGiftIconAnimation(false)
            else -> (target as LiveBroadcastActivityHelper.LbahPlugin).`this$0`.recreateLiveOptionsMenu()
        }
    }
}
