/*
 * Creates a new InternalSurfaceView for each key and attaches a CompositeDisposable under its
 * disposable tag when none is present. It keeps no state apart from the context.
 */
package com.meetme.broadcast.render

import android.content.Context
import android.view.View

import com.meetme.broadcast.R

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.disposables.CancellableDisposable

class SimpleRenderViewFactory(private val context: Context) : RenderViewFactory<View> {
    override fun create(key: ViewKey): InternalSurfaceView {
        val view = InternalSurfaceView(context, key)

        val disposable = view.getTag(R.id.broadcast_renderview_disposable) as? CompositeDisposable
        if (disposable == null) {
            view.setTag(R.id.broadcast_renderview_disposable, CompositeDisposable(CancellableDisposable {
                // TODO Release?
            }))
        }

        return view
    }
}
