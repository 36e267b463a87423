/*
 * Tears down broadcast render views and gates logging behind a debug flag. For a view that is
 * still attached, destroySurfaceView does no teardown itself. It registers a detach listener and a
 * delayed recheck, both of which call back into destroySurfaceView, and it posts removal from the
 * parent so the detach can happen. releaseVideoView disposes a separate tagged disposable. The log
 * helpers write nothing unless DEBUG is set.
 */
package com.meetme.broadcast

import android.util.Log
import android.view.View
import androidx.annotation.RestrictTo
import androidx.core.view.ViewCompat
import com.meetme.broadcast.render.OnDetachListener
import com.meetme.broadcast.util.Views
import io.reactivex.disposables.CompositeDisposable
import org.jetbrains.annotations.Contract

object BroadcastUtils {
        @JvmField
        var AGORA_DEBUG = false

        /**
         * Read on every call of the log helpers below, so changing it at runtime takes effect on
         * the next log call.
         */
        @JvmField
        var DEBUG = false

        @JvmStatic
        @RestrictTo(RestrictTo.Scope.LIBRARY)
        @Contract
        fun destroySurfaceView(view: View?) {
            view?.apply {
                // Teardown runs only on the detached branch, and the attached branch always routes
                // back here, so a view gets teardown only after it is no longer attached.
                if (ViewCompat.isAttachedToWindow(this)) {
                    // A view that is still attached is only destroyed once it has detached
                    val cleanup = Runnable { if (!ViewCompat.isAttachedToWindow(this)) {
                        // Only cleanup if no longer attached
                        destroySurfaceView(this)
                    } }

                    Log.w("BroadcastUtils", "Destroying a view that is still attached! Scheduling destroy after detach...")
                    // The listener removes the pending delayed recheck before re-entering
                    // destroySurfaceView, so the two deferred paths don't both start the teardown.
                    addOnAttachStateChangeListener(OnDetachListener(this) { removeCallbacks(cleanup); destroySurfaceView(this) })
                    // Check again after a short delay in case the view has detached by then
                    postDelayed(cleanup, 500)
                    // Removal from the parent is posted even while attached, since leaving the
                    // window is what lets the deferred teardown go ahead.
                    Views.postRemoveFromParent(this)
                } else {
                    // Drops the click listener so a torn-down view no longer holds it or reacts to
                    // clicks.
                    setOnClickListener(null)
                    Views.postRemoveFromParent(this)

                    // Teardown any created observable
                    (getTag(R.id.broadcast_renderview_disposable) as? CompositeDisposable)?.dispose()
                }
            }
        }

        @JvmStatic
        @Contract
        fun releaseVideoView(view: View?) {
            // Uses the releaser tag, not the render-view disposable tag read by
            // destroySurfaceView, and skips an already disposed container. A null view, a missing
            // tag or a tag of another type does nothing.
            view?.apply {
                // Teardown any created observable
                (getTag(R.id.broadcast_renderview_releaser) as? CompositeDisposable)?.takeIf { !it.isDisposed }?.dispose()
            }
        }

        @JvmStatic
        fun logV(tag: String, message: String) {
            if (DEBUG) Log.v(tag, message)
        }

        @JvmStatic
        fun logD(tag: String, message: String) {
            if (DEBUG) Log.d(tag, message)
        }

        @JvmStatic
        fun logW(tag: String, message: String) {
            if (DEBUG) Log.w(tag, message)
        }

        @JvmStatic
        fun logE(tag: String, message: String, error: Throwable?) {
            // The error may be null; like the other helpers, the whole call is dropped unless
            // DEBUG is true.
            if (DEBUG) Log.e(tag, message, error)
        }
}
