/*
 * Base fragment that builds its injector lazily from createInjector and injects the concrete
 * subclass before the framework attach step runs.
 */
package io.wondrous.sns.fragment

import android.content.Context

import com.meetme.util.kt.Delegates

import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector

abstract class SnsDaggerFragment<T : SnsDaggerFragment<T>> : SnsFragment(), SnsInjectable<T> {

    override val injector: SnsInjector<T> by Delegates.unsafeLazy { createInjector() }

    /**
     * Injecting before super.onAttach makes injected members usable in onAttach and every later
     * callback.
     */
    override fun onAttach(context: Context) {
        injector.inject(this as T)
        super.onAttach(context)
    }

    abstract fun createInjector(): SnsInjector<T>
}
