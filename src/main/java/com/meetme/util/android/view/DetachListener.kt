package com.meetme.util.android.view

import android.view.View

/**
 * Clears the cached ViewModel of [property] once [view] detaches.
 */
internal class DetachListener(
  private val view: View,
  private val property: ViewViewModelProviderProperty<*, *>
) : View.OnAttachStateChangeListener {

  override fun onViewAttachedToWindow(v: View) {
  }

  override fun onViewDetachedFromWindow(v: View) {
    // Removes itself so the listener fires once and a later fetch's listener does not stack on it.
    view.removeOnAttachStateChangeListener(this)
    property.cached = null
  }
}
