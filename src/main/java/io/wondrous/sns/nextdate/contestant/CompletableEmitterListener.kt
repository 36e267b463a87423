/*
 * Completes an RxJava CompletableEmitter once a Lottie composition load delivers its result, and
 * discards the composition itself.
 */
package io.wondrous.sns.nextdate.contestant

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener
import io.reactivex.CompletableEmitter

internal class CompletableEmitterListener(
    private val emitter: CompletableEmitter
) : LottieListener<LottieComposition> {
    override fun onResult(lottieComposition: LottieComposition) {
        emitter.onComplete()
    }
}
