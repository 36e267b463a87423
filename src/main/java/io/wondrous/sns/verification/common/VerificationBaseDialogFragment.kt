/*
 * Base dialog fragment for verification dialogs that injects itself. Subclasses supply an injector
 * through createInjector, and onAttach applies it to the fragment before the superclass attach
 * logic runs.
 */
package io.wondrous.sns.verification.common

import android.content.Context
import com.meetme.util.kt.Delegates
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedDialogFragment

abstract class VerificationBaseDialogFragment<T : VerificationBaseDialogFragment<T>> : SnsThemedDialogFragment(), SnsInjectable<T> {

    override var injector: SnsInjector<T> by Delegates.unsafeLazy { createInjector() }
    abstract fun createInjector(): SnsInjector<T>

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        injector.inject(this as T)
        super.onAttach(context)
    }

}
