package com.rensavik.android.features.video_chat

import androidx.compose.runtime.DisposableEffectResult

/**
 * DisposableEffectResult for when no disposal is necessary.
 */
internal class NoOpDisposable : DisposableEffectResult {
    /**
     * Empty body: nothing was acquired, so there is nothing to release.
     */
    override fun dispose() {
    }
}
