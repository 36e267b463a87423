package com.meetme.util.android.view

import android.view.View

/**
 * Listen to View's [android.view.View.addOnAttachStateChangeListener] events.
 * Optional debounce allows [onDetach] to be called after a delay.
 * If a View is removed then added within the delay then neither [onDetach] nor [onAttach] will
 * be called.
 */
class AttachStateDebouncer(
  val debounce: Boolean = true,
  val delay: Long = 0L,
  val onAttach: () -> Unit,
  val onDetach: () -> Unit,
) : View.OnAttachStateChangeListener {
  // Runs the delayed detach once the debounce period has passed
  private val debouncer = Runnable {
    scheduled = false
    onDetach()
  }
  private var scheduled = false

  override fun onViewAttachedToWindow(v: View) {
    v.removeCallbacks(debouncer)
    // An attach that lands while a delayed detach is pending cancels it, so neither callback runs.
    if (scheduled) scheduled = false else onAttach()
  }

  override fun onViewDetachedFromWindow(v: View) {
    // Drops any earlier pending detach so onDetach runs at most once per detach.
    v.removeCallbacks(debouncer)
    if (debounce) {
      // If postDelayed cannot queue the runnable, scheduled stays false and onDetach never runs.
      scheduled = v.postDelayed(debouncer, delay)
    } else {
      scheduled = false
      onDetach()
    }
  }
}
