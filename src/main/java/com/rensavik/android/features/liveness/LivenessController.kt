/*
 * Starts a liveness check through LivenessInteractor at most once per time window, and that window
 * is shared by every instance. It reports the end through callBack: a response makes it wait for a
 * LIVENESS_ENDED event, and an error calls back at once.
 */
package com.rensavik.android.features.liveness

import android.content.Context
import com.rensavik.android.R
import com.rensavik.android.commons.extensions.debug

class LivenessController {
    var callBack: (() -> Unit)? = null
    fun execute(callBack: (() -> Unit)?) {
        // The callback is stored even when the request is skipped, so a later LIVENESS_ENDED event
        // reaches the newest caller.
        this.callBack = callBack
        // Skip the request if the previous one started less than five seconds ago
        if ((System.currentTimeMillis() - lastExcutionTimeStamp) / 1000 > 5) {
            // Whole elapsed seconds must exceed 5, so 5999 ms is skipped and 6000 ms runs. The
            // stamp is set before the request, so a failed request also holds the window.
            lastExcutionTimeStamp = System.currentTimeMillis()
            LivenessInteractor().requestCheck(
                {
                    commBusObserver.observeCommandEvent(
                        Constants.EventType.LIVENESS_ENDED,
                        this.commBusObserver
                    )
                },
                { callBack?.invoke() }
            )
        }
    }

    companion object {
        @JvmField
        var lastExcutionTimeStamp: Long = 0

        fun log(context: Context) {
            val config =
                context.resources.openRawResource(R.raw.awsconfiguration).bufferedReader().use { it.readText() }
            debug("aws>Loaded config: $config", context)
        }
    }

    val commBusObserver =
        CommBusObserver { commandEvent, block ->
            if (commandEvent.eventType == Constants.EventType.LIVENESS_ENDED) {
                callBack?.invoke()
            }
        }
}
