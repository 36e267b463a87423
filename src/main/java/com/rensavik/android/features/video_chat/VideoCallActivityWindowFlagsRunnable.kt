package com.rensavik.android.features.video_chat

import android.view.WindowManager

/**
 * Keeps the screen on while the activity is shown.
 */
class VideoCallActivityWindowFlagsRunnable(private val activity: VideoCallActivity?) : Runnable {
    override fun run() {
        // With a null activity or window, no flag is set.
        activity?.window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

}
