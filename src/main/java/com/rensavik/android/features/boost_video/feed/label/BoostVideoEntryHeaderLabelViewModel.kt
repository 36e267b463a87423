/*
 * Keeps a boost-state string for a boost-video header label as Compose state, updating it from the
 * app-wide Rx event bus once the lifecycle owner is created. The subscription is added to the
 * inherited disposable container.
 */
package com.rensavik.android.features.boost_video.feed.label

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.features.boost_video.feed.BoostVideoEntryEvent
import com.rensavik.android.features.boost_video.feed.BoostVideoEntryOnBoostClickedHandler
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.kotlin.plusAssign

class BoostVideoEntryHeaderLabelViewModel(
    app: Application
) : AViewModel(app) {

    /**
     * Stays null until a BoostVideoEntryEvent arrives, and returns to null whenever an event
     * carries a null response.
     */
    val boostState = mutableStateOf<String?>(null)
    val boostClickedHandler = BoostVideoEntryOnBoostClickedHandler()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        // Every bus event reaches this lambda; the when ignores all types but
        // BoostVideoEntryEvent.
        disposable += RxEventBus.observable.subscribeBy { event ->
            when (event) {
                is BoostVideoEntryEvent -> {
                    boostState.value = event.response?.boostState
                }
            }
        }
    }
}
