/*
 * Holds a context and a log callback as a lifecycle observer whose only override, onDestroy, just
 * calls the default implementation.
 */
package com.rensavik.android.ads.providers.yandex

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class YandexInterstitialrLoader(
    val context: Context,
    val log: (String) -> Unit
) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
