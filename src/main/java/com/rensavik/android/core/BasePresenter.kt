/*
 * Presenter contract: a lifecycle observer handed its view on attach and released on detach.
 */
package com.rensavik.android.core

import androidx.lifecycle.LifecycleObserver

interface BasePresenter<in V> : LifecycleObserver {
    fun onViewAttached(view: V)

    fun onViewDetached()

    val isObservingLifecycleUntilViewDetached: Boolean get() = true
}
