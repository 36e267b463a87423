package io.wondrous.sns.data.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

/**
 * A value passed through LiveData that is meant to be handled once (a navigation, a toast):
 * [getContentIfNotHandled] hands it out the first time only, [peekContent] always.
 */
open class LiveDataEvent<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /** The same as [getContentIfNotHandled], in property form. */
    val contentIfNotHandled: T?
        @JvmName("contentIfNotHandled")
        get() = getContentIfNotHandled()

    fun peekContent(): T = content

    /**
     * Marks the content as not handled again, so the next [getContentIfNotHandled] hands it out
     * once more. Returns this event, for chaining.
     */
    fun reset(): LiveDataEvent<T> {
        hasBeenHandled = false
        return this
    }
}

/**
 * Observes the events and passes to [observer] only the content that has not been handled yet.
 */
fun <T> LiveData<LiveDataEvent<T>>.observeEvent(lifecycleOwner: LifecycleOwner, observer: (T) -> Unit) {
    // Null events are skipped, and the observer runs only for unhandled, non-null content.
    observe(lifecycleOwner, { event ->
        event?.getContentIfNotHandled()?.run(observer)
    })
}
