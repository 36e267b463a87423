/*
 * Base fragment for verification screens that injects itself and bridges RxJava streams to
 * LiveData. Subclasses provide an injector through createInjector, which onAttach applies before
 * super.onAttach, so injected fields are set for later callbacks; observe turns an Observable into
 * a lifecycle-bound LiveData stream and passes each value on.
 */
package io.wondrous.sns.verification.common

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.meetme.util.androidx.lifecycle.toLiveDataStream
import com.meetme.util.kt.Delegates
import io.reactivex.Observable
import io.wondrous.sns.di.SnsInjectable
import io.wondrous.sns.di.SnsInjector
import io.wondrous.sns.theme.SnsThemedFragment

abstract class VerificationBaseFragment<T : VerificationBaseFragment<T>> : SnsThemedFragment(), SnsInjectable<T> {

    override var injector: SnsInjector<T> by Delegates.unsafeLazy { createInjector() }
    abstract fun createInjector(): SnsInjector<T>

    fun <T> Observable<T>.observe(lifecycleOwner: LifecycleOwner, onNext: (T) -> Unit) {
        this.toLiveDataStream().observe(lifecycleOwner) { onNext(it) }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onAttach(context: Context) {
        injector.inject(this as T)
        super.onAttach(context)
    }

}
