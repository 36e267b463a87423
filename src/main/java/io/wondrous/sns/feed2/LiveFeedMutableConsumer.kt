package io.wondrous.sns.feed2

import androidx.lifecycle.MutableLiveData
import io.reactivex.functions.Consumer

/**
 * Writes each value into a LiveData: mode 0 sets a String directly, which LiveData allows only on
 * the main thread; mode 1 posts a String from any thread; any other mode posts a List.
 */
internal class LiveFeedMutableConsumer(
    private val target: MutableLiveData<Any>,
    private val mode: Int
) : Consumer<Any> {

    override fun accept(value: Any) {
        if (mode == 0) target.value = value as String
        else if (mode == 1) target.postValue(value as String)
        else (target as MutableLiveData<List<*>>).postValue(value as List<*>?)
    }
}
