/*
 * When run, registers a one-shot observer that runs the wrapped runnable on the given lifecycle
 * event, then detaches.
 */
package com.meetme.util.androidx.lifecycle

import androidx.lifecycle.Lifecycle

class DoOnNextEventRunnable(
        private val lifecycle: Lifecycle,
        private val event: Lifecycle.Event,
        private val runnable: Runnable)
    : Runnable {

    override fun run() {
        lifecycle.addObserver(OneShotObserver(targetEvent = event, once = runnable))
    }
}
