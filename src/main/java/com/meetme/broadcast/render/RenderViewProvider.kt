/*
 * Contract for handing out video views by key and releasing them again, meant for the UI thread.
 * withRelease attaches release callbacks to a view.
 */
package com.meetme.broadcast.render

import android.view.View

import androidx.annotation.RestrictTo
import androidx.annotation.UiThread

import com.meetme.broadcast.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.disposables.CancellableDisposable

interface RenderViewProvider {
    @UiThread
    fun invalidatePreparedState()

    @UiThread
    fun destroy()

    @UiThread
    fun getView(key: ViewKey): View

    @UiThread
    fun releaseView(view: View)

    /** Allows implementations to add release listeners/callbacks/etc */
    @RestrictTo(RestrictTo.Scope.SUBCLASSES)
    fun <V : View> V.withRelease(function: ((V) -> Unit)? = null): V {
        // A composite stored on the view is reused while it is not disposed. Otherwise a new one
        // is created.
        val disposable = when (val d = getTag(R.id.broadcast_renderview_releaser)) {
            is CompositeDisposable -> {
                if (d.isDisposed) {
                    null
                } else {
                    d
                }
            }
            else -> null
        } ?: CompositeDisposable().also {
            // A new composite holds two things: a callback that calls this provider's releaseView
            // and one that clears the tag, so a later call starts a fresh composite.
            setTag(R.id.broadcast_renderview_releaser, it)
            it.add(CancellableDisposable {
                releaseView(this)
            })
            it.add(CancellableDisposable {
                setTag(R.id.broadcast_renderview_releaser, null)
            })
        }

        // Each extra callback is added to the same composite, so disposing it runs all of them
        // together.
        if (function != null) {
            disposable.add(CancellableDisposable { function.invoke(this) })
        }

        return this
    }
}
