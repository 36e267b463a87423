/*
 * Bridges LivePreviewStateListener callbacks into an RxJava Observable by forwarding each state to
 * the wrapped emitter.
 */
package io.wondrous.sns.livepreview

import io.reactivex.ObservableEmitter

class EmitterStateListener(private val emitter: ObservableEmitter<LivePreviewState>) : LivePreviewStateListener {

    override fun onLivePreviewStateChanged(state: LivePreviewState) {
        // Skips states that arrive after the subscriber has disposed.
        if (!emitter.isDisposed) {
            emitter.onNext(state)
        }
    }
}
