package io.wondrous.sns.livepreview

import android.content.Context

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedFragment

import sns.mixins.RxDisposables

abstract class LivePreviewBaseFragment<T : LivePreviewBaseFragment<T>> : SnsThemedFragment(),
    RxDisposables by RxDisposables.Mixin(),
    SnsInjectable<T> {

    private val injector by lazy(LazyThreadSafetyMode.NONE) { createInjector() }

    abstract override fun createInjector(): SnsInjector<T>

    final override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so members are set before any base-class attach
        // logic.
        injector.inject(this)
        super.onAttach(context)
    }

    final override fun onDestroyView() {
        // Subscriptions are cleared with the view, so none outlive it.
        clearDisposables()
        super.onDestroyView()
    }
}
