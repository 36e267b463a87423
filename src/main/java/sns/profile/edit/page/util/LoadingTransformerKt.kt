@file:JvmName("LoadingTransformerKt")

package sns.profile.edit.page.util

import io.reactivex.Observable
import io.reactivex.internal.operators.observable.ObservableOnErrorReturn
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.rx.Result

/**
 * Adds the loading toggle to a stream whose errors already arrive as results.
 */
fun applyLoadingTransformer(subscribe: ObservableOnErrorReturn<Result<Unit>>, subject: Subject<Boolean>):
    Observable<Result<Unit>> {
    return subscribe.compose(LoadingTransformer(subject))
}

/**
 * The same for any stream of update results: loading is shown while it runs.
 */
fun Observable<Result<Unit>>.applyLoadingTransformer(subject: Subject<Boolean>): Observable<Result<Unit>> =
    compose(LoadingTransformer(subject))
