package sns.profile.edit.page.util

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.rx.Result

/**
 * Sets [loading] subject value to true on subscribe, then to false on each next event that is not a success
 */
internal class LoadingTransformer<T: Result<Unit>>(private val loading: Subject<Boolean>): ObservableTransformer<T, T> {

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        // doOnLifecycle pushes true on every subscription, before any item arrives.
        return upstream
            .doOnLifecycle(Consumer { loading.onNext(true) }, Functions.EMPTY_ACTION)
            .doOnNext {
                // A success result leaves loading at true; only a non-success result sets it back
                // to false.
                if (!it.isSuccess) {
                    loading.onNext(false)
                }
            }
    }
}
