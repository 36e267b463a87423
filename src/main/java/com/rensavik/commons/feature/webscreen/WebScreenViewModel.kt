/*
 * Bridges page JavaScript to observers: events decoded by eventInterface go into latestEvent,
 * while configEvent starts out holding a config event.
 */
package com.rensavik.commons.feature.webscreen

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.rensavik.commons.feature.webscreen.models.WebScreenEvent
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class WebScreenViewModel @Inject constructor(
    app: Application
) : AndroidViewModel(app) {

    /**
     * postValue is needed because JavaScript interface calls arrive off the main thread.
     */
    val eventInterface: WebAppInterface = WebAppInterface{
            t -> latestEvent.postValue(t)
    }
    val configEvent = MutableLiveData(
        WebScreenEvent("config")
    )
    val latestEvent = MutableLiveData<WebScreenEvent>()
}
