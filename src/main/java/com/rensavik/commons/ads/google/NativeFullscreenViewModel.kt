/*
 * Holds the fullscreen fragment's state: the native ad it renders and an ad id string that the
 * fragment does not read.
 */
package com.rensavik.commons.ads.google

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.rensavik.commons.base.viewmodel.HornetViewModel
import javax.inject.Inject

open class NativeFullscreenViewModel @Inject constructor(app: Application) : HornetViewModel(app) {
    val nativeAdIdLiveData = MutableLiveData<String>()
    val activeNativeAdLiveData = MutableLiveData<NativeAdWrapper>()
}
