/*
 * Waits for a next-date contestant's video to start decoding, bounded by a timeout that arrives as
 * input. When that wait is subscribed, it announces the contestant as available.
 */
package io.wondrous.sns

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.data.model.nextdate.SnsNextDateContestantData
import java.util.concurrent.TimeUnit

class LiveBroadcastActivityHelperNextDateContestantLoader(val helper: LiveBroadcastActivityHelper, val data: SnsNextDateContestantData) : Function<Any, Any>, Consumer<Any> {
    override fun accept(disposable: Any) {
        // View.post moves onNextContestantVideoAvailable onto the main thread, since the
        // subscription, and therefore this callback, happens on the io scheduler.
        helper.mStreamerMenuView.nextDateSettingsView.post {
            helper.onNextContestantVideoAvailable(data)
        }

    }

    override fun apply(broadcastAlive: Any): Any {
        // The input is the timeout in seconds; a non-Int value throws ClassCastException.
        val broadcastAliveInstance = broadcastAlive as Int
        // The decode wait is zipped with a one-second timer, so the result never arrives sooner
        // than one second, and only the timer's 0L is kept. If decoding takes longer than the
        // input, for example 5 seconds, the timeout error fails the whole zip.
        return Single.zip(
                helper.mStreamingViewModel.waitForVideoDecoding(data.streamClientId)
                        .doOnSubscribe(LiveBroadcastActivityHelperNextDateContestantLoader(helper, data))
                        .timeout(broadcastAliveInstance.toLong(), TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.io()),
                Single.timer(1L, TimeUnit.SECONDS)
                        .subscribeOn(Schedulers.computation()),
                BiFunction { _: Any, timerId: Long -> timerId })
    }

}
