/*
 * Dialog counterpart of the injecting fragment base: the injector is built on first use from
 * createInjector, and the subclass is injected ahead of super.onAttach.
 */
package io.wondrous.sns.fragment

import android.content.Context

import com.meetme.util.kt.Delegates

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector

abstract class SnsDialogDaggerFragment<T : SnsDialogDaggerFragment<T>> : SnsDialogFragment(), SnsInjectable<T> {

    override val injector: SnsInjector<T> by Delegates.unsafeLazy { createInjector() }

    /**
     * Declared final so subclasses cannot reorder or skip the injection step.
     */
    final override fun onAttach(context: Context) {
        injector.inject(this as T)
        super.onAttach(context)
    }

    abstract fun createInjector(): SnsInjector<T>
}
