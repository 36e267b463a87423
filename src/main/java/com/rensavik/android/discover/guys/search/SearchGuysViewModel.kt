/*
 * Holds a single LiveData that tells the search screen whether its filter configuration loaded or
 * failed. Both states are singleton objects of a sealed class, so observers can match them
 * exhaustively with when.
 */
package com.rensavik.android.discover.guys.search

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

@StabilityInferred(parameters = 0)
class SearchGuysViewModel : ViewModel() {

    val liveData = MutableLiveData<SearchGuysLiveData>()

    @StabilityInferred(parameters = 1)
    sealed class SearchGuysLiveData {
        @StabilityInferred(parameters = 1)
        object OnFilterConfigLoaded : SearchGuysLiveData()

        @StabilityInferred(parameters = 1)
        object OnFilterConfigError : SearchGuysLiveData()
    }
}
