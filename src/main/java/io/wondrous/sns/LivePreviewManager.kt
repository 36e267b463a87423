/*
 * Holds injected data and Rx helpers, and supplies a lifecycle observer that clears the
 * disposables collected through the RxDisposables mixin each time the observed lifecycle stops.
 */
package io.wondrous.sns

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.selvetor.sns.features.SnsFeatures
import io.wondrous.sns.data.di.SnsDataComponent
import io.wondrous.sns.data.rx.RxTransformer
import io.wondrous.sns.nextdate.NextDateLivePreviewNueStartTimePreference
import javax.inject.Inject
import sns.mixins.RxDisposables

class LivePreviewManager @Inject constructor(
    private val dataComponent: SnsDataComponent,
    private val rxTransformer: RxTransformer,
    appSpecifics: SnsAppSpecifics,
    startTimePreference: NextDateLivePreviewNueStartTimePreference,
    features: SnsFeatures
) : RxDisposables by RxDisposables.Mixin()
{
    /**
     * Each call builds a new observer. Nothing is cleared unless the caller adds it to a
     * lifecycle, and adding it twice clears twice per stop.
     */
    fun getLifeCycleObserver(): LifecycleObserver = object : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
        fun stop() = disposables.clear()
    }
}
