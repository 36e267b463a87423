/*
 * A shared singleton function object that does nothing when invoked.
 */
package com.rensavik.android.user_video

internal object MarkVideosViewedAction : () -> Unit {

    override fun invoke() {
        // No-op completion callback
    }
}
