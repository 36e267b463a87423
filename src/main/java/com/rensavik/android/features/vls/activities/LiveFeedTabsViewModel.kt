/*
 * Sends a "loaded_vls" user event in viewModelScope and only logs the result. If the client or its
 * service is null, no request is made and the log shows null.
 */
package com.rensavik.android.features.vls.activities

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.rensavik.android.commons.di.SimpleDi
import com.rensavik.android.commons.extensions.debug
import kotlinx.coroutines.launch

class LiveFeedTabsViewModel : ViewModel() {

    fun postLoadedVlsEvent() {
        viewModelScope.launch {
            debug("vls> executed")
            val response = SimpleDi.client()?.service?.postVlsUserEvent("loaded_vls")
            debug("vls> onSuccess ${response?.raw()?.isSuccessful}")
        }
    }

}
