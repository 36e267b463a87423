/*
 * A Compose effect result that, when disposed, releases whichever renderer the state holds, and
 * does nothing if it is null.
 */
package com.rensavik.android.features.video_chat

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import io.livekit.android.renderer.TextureViewRenderer

internal class TextureViewReleaser(
    private val view: MutableState<TextureViewRenderer?>,
) : DisposableEffectResult {
    override fun dispose() {
        view.value?.release()
    }
}
