/*
 * Wraps bundled EmojiCompat initialization in a Completable. It completes when the emoji data
 * loads and errors when loading fails, and logs any non-null failure to Crashlytics.
 */
package com.rensavik.android.net.init_kernels

import android.content.Context
import androidx.emoji.bundled.BundledEmojiCompatConfig
import androidx.emoji.text.EmojiCompat
import com.rensavik.android.commons.firebase.Crashlytics
import io.reactivex.Completable

object EmojiCompatKernel {

    fun get(context: Context): Completable {
        // The body runs on each subscription, so init is called only once something subscribes.
        return Completable.create { emitter ->
            val config = BundledEmojiCompatConfig(context)
                .setReplaceAll(true)
                .registerInitCallback(object : EmojiCompat.InitCallback() {
                    override fun onInitialized() {
                        emitter.onComplete()
                    }

                    override fun onFailed(throwable: Throwable?) {
                        if (throwable != null) {
                            Crashlytics.logException(throwable)
                        }
                        // A null throwable is replaced, so a failed load always ends the stream
                        // with an error.
                        emitter.tryOnError(
                            throwable ?: RuntimeException("EmojiCompat failed to initialize")
                        )
                    }
                })
            EmojiCompat.init(config)
            val emojiCompat = EmojiCompat.get()
            // Completes at once when the load has already succeeded by this point, rather than
            // relying only on onInitialized.
            if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
                emitter.onComplete()
            }
        }
    }
}
