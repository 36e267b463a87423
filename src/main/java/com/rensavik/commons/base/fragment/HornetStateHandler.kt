/*
 * Keeps one mutable HornetState and moves it between loading, loaded and error. It fires the
 * matching listener callbacks and posts a fresh copy to liveState after each change, so observers
 * never hold the object being mutated.
 */
package com.rensavik.commons.base.fragment

import androidx.lifecycle.MutableLiveData
import com.rensavik.commons.core.error_handling.HornetError
import com.rensavik.commons.core.error_handling.HornetException

open class HornetStateHandler<DataType>(
    val stateChangeListener: StateChangeListener<DataType>? = null,
    defaultState: () -> HornetState<DataType> = { HornetState() }
) {

    val liveState = MutableLiveData<HornetState<DataType>>()
    val state = defaultState()


    init {
        // The first post sends the state object itself, not a copy.
        liveState.postValue(state)
    }


    fun loaded(
        newData: DataType? = null
    ) {
        val stateChangeListener = stateChangeListener

        val wasLoading = state.isLoading

        // Null newData keeps the previous data, but the error and loading flag are still cleared.
        newData?.also { state.data = it }
        state.error = null
        state.isLoading = false

        newData?.also { stateChangeListener?.onDataLoaded() }

        // Fires only if a load was in progress, for example loading(false) followed by loaded().
        if (wasLoading) stateChangeListener?.onLoadingEnded()

        updateState()
    }

    fun error(error: HornetError?) {
        if (error == null) {
            return
        }

        val stateError = StateError(HornetException(error))

        val stateChangeListener = stateChangeListener
        val wasLoading = this.state.isLoading

        state.error = stateError
        state.isLoading = false

        stateChangeListener?.onError()
        if (wasLoading) stateChangeListener?.onLoadingEnded()

        updateState()
    }

    fun loading(clearError: Boolean) {
        state.also {
            // A repeat call while loading returns early, with no callback and no update.
            if (it.isLoading) return
            it.isLoading = true
            if (clearError) it.error = null
        }

        stateChangeListener?.onLoadingStarted()

        updateState()
    }

    fun updateState() {
        liveState.postValue(
            state.run {
                HornetState(isLoading, data, error)
            }
        )
    }
}
