/*
 * Injectable view model holding a BehaviorSubject of an optional Int, so late subscribers receive
 * the latest top value.
 */
package io.wondrous.sns.ui

import androidx.lifecycle.ViewModel
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import sns.option.Option

class OverlayContentViewModel @Inject constructor(): ViewModel() {
    val topSubject = BehaviorSubject.create<Option<Int>>()
}
