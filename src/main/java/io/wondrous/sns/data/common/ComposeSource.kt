/*
 * Merges API results, manual updates and a realtime stream into one shared Observable of values.
 */
package io.wondrous.sns.data.common

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

class ComposeSource<T : Any>(private val apiSource: Observable<T>, private val realtimeSource: Flowable<T>) {

    private val subjectSource = PublishSubject.create<T>()

    val value: Observable<T> by lazy {
        // An error in the API or realtime source just ends that source, repeated equal values are
        // dropped, and replay().refCount() shares one upstream subscription among observers.
        Observable.merge(
            apiSource.onErrorResumeNext(Observable.empty()),
            subjectSource.observeOn(Schedulers.io()),
            realtimeSource.toObservable().onErrorResumeNext(Observable.empty())
        ).distinctUntilChanged().replay().refCount()
    }

    fun update(value: T) {
        // The PublishSubject buffers nothing, so updates pushed while value has no subscriber are
        // lost.
        subjectSource.onNext(value)
    }
}
