package io.wondrous.sns.data.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * Observes the events and passes to [observer] only the content that has not been handled yet.
 */
fun <T> LiveData<LiveDataEvent<T>>.observeEvent(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    // Null events are skipped, and the observer runs only for unhandled, non-null content.
    observe(lifecycleOwner, { event ->
        event?.getContentIfNotHandled()?.run(observer)
    })
}
