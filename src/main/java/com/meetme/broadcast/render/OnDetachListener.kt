/*
 * A one-shot detach listener. It removes itself before running the callback, so each registration
 * fires at most once.
 */
package com.meetme.broadcast.render

import android.view.View

internal class OnDetachListener(private val view: View, private val onDetach: (View) -> Unit) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) { /* no-op */ }
    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        onDetach.invoke(view)
    }
}
