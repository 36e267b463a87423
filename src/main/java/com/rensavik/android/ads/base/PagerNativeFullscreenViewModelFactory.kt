/*
 * Creates a PagerNativeFullscreenViewModel from the injected application and ad unit for every
 * request.
 */
package com.rensavik.android.ads.base

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

class PagerNativeFullscreenViewModelFactory @Inject constructor(val application: Application, val adUnit: String): ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {

        // modelClass is ignored, so this factory suits only requests for
        // PagerNativeFullscreenViewModel.
        return PagerNativeFullscreenViewModel(application, adUnit) as T
    }
}
