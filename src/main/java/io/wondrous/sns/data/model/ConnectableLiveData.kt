/*
 * Links a source LiveData into a composite only while this LiveData is active, through LiveData's
 * own active and inactive callbacks.
 */
package io.wondrous.sns.data.model

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.meetme.util.androidx.lifecycle.EmptyObserver
import io.wondrous.sns.androidx.lifecycle.CompositeLiveData

/**
 * LiveData connected to passed [CompositeLiveData] when at least one observer
 * will be subscribed.
 */
class ConnectableLiveData(
        private val source: LiveData<*>,
        private val target: CompositeLiveData<*>
) : LiveData<Unit>() {

    fun connectWithLifecycle(owner: LifecycleOwner) {
        // The empty observer only makes this LiveData active while the owner is started, which
        // triggers onActive.
        observe(owner, EmptyObserver())
    }

    override fun onActive() {
        target.addSources(false, source)
    }

    override fun onInactive() {
        target.removeSource(source)
    }

}
