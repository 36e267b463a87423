/*
 * Pushed integer video event codes have consecutive repeats dropped and are shared across
 * subscribers, and the resulting stream emits once each time the code changes to 3.
 */
package io.wondrous.sns.broadcast

import androidx.lifecycle.ViewModel
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject

class VideoEventsViewModel @Inject constructor() : ViewModel() {

    /**
     * Codes pushed with onNext while nothing subscribes are lost, since a PublishSubject replays
     * no earlier values.
     */
    val eventSubject: PublishSubject<Int> = PublishSubject.create<Int>()

    // Event code 3 marks an interrupted connection
    val connectionInterrupted: Observable<Unit> = eventSubject
                .distinctUntilChanged()
                .publish()
                .refCount()
            .filter { state -> state == 3 }
            .map { Unit }
}
