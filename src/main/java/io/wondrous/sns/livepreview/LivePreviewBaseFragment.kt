/*
 * Base fragment that injects dependencies when attached and clears its Rx subscriptions when its
 * view is destroyed. The self-referencing type parameter T lets each subclass supply, through
 * createInjector, an injector typed to itself.
 */
package io.wondrous.sns.livepreview

import android.content.Context

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedFragment

import sns.mixins.RxDisposables

abstract class LivePreviewBaseFragment<T : LivePreviewBaseFragment<T>> : SnsThemedFragment(),
    RxDisposables by RxDisposables.Mixin(),
    SnsInjectable<T> {

    /**
     * Created on first access in onAttach, without locking.
     */
    override val injector: SnsInjector<T> by lazy(LazyThreadSafetyMode.NONE) { createInjector() }

    abstract fun createInjector(): SnsInjector<T>

    final override fun onAttach(context: Context) {
        // The cast holds only while subclasses pass themselves as T.
        @Suppress("UNCHECKED_CAST")
        injector.inject(this as T)
        super.onAttach(context)
    }

    final override fun onDestroyView() {
        // Subscriptions are bound to the view's lifetime, so they end before any recreated view
        // subscribes again.
        clearDisposables()
        super.onDestroyView()
    }
}
