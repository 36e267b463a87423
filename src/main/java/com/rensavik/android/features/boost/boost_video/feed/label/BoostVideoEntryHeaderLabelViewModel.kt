/*
 * Holds the boost state read by the video entry header label. After onCreate it subscribes to the
 * app-wide RxEventBus and copies the boost state from each BoostVideoEntryEvent into a Compose
 * MutableState. Any composable reading that state recomposes with it. The subscription is added to
 * the inherited disposable.
 */
package com.rensavik.android.features.boost.boost_video.feed.label

import com.rensavik.android.features.rxjava.plusAssign
import android.app.Application
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LifecycleOwner
import com.rensavik.android.bus.RxEventBus
import com.rensavik.android.bus.events.Event
import com.rensavik.android.features.boost.boost_video.feed.BoostVideoEntryEvent
import com.rensavik.android.commons.base.AViewModel
import com.rensavik.android.features.boost.boost_video.feed.BoostVideoEntryOnBoostClickedHandler
import com.rensavik.android.utils.subscribeBy
import io.reactivex.rxjava3.kotlin.plusAssign
import javax.inject.Inject

class BoostVideoEntryHeaderLabelViewModel @Inject constructor(app: Application) :
    AViewModel(app) {
    /**
     * Starts as null, which the label renders as nothing until an event arrives.
     */
    val boostState: MutableState<String?> = mutableStateOf(null)
    val boostClickedHandler = BoostVideoEntryOnBoostClickedHandler()

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // onBusEvent is declared below but is a property initialised during construction, so it
        // already holds its lambda when onCreate runs.
        disposable += RxEventBus.observable.subscribeBy(onNext = onBusEvent)
    }

    /**
     * A boost result for a video entry carries its new boost state; other events are ignored.
     */
    private val onBusEvent: (Event) -> Unit = { event ->
        if (event is BoostVideoEntryEvent) {
            // Every BoostVideoEntryEvent on the bus updates this state. A null response or a null
            // boostState sets it back to null, which hides the label.
            boostState.value = event.response?.boostState
        }
    }
}
