/*
 * Injects each fragment through its own injector, which createInjector builds on first access.
 * This happens before the base onAttach runs, so injected fields are already set by then.
 */
package io.wondrous.sns.fragment

import android.content.Context
import com.meetme.util.kt.Delegates
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector

abstract class SnsBottomSheetDialogDaggerFragment<T : SnsBottomSheetDialogDaggerFragment<T>> : SnsBottomSheetDialogFragment(), SnsInjectable<T> {

    override val injector: SnsInjector<T> by Delegates.UnsafeLazyImpl { createInjector() }

    abstract fun createInjector(): SnsInjector<T>

    final override fun onAttach(context: Context) {
        @Suppress("UNCHECKED_CAST")
        injector.inject(this as T)
        super.onAttach(context)
    }
}
