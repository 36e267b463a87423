/*
 * Bridges screenshot task callbacks to an RxJava Single's success or error.
 */
package io.wondrous.sns.videocalling

import io.reactivex.SingleEmitter
import io.wondrous.sns.videocalling.utils.ReportScreenshotTask

internal class ReportScreenshotCallback(private val emitter: SingleEmitter<ByteArray>) : ReportScreenshotTask.ScreenShotCallback {

    override fun onScreenShotCaptured(screenShot: ByteArray) {
        emitter.onSuccess(screenShot)
    }

    override fun onScreenShotError(exception: Exception) {
        // tryOnError drops the error quietly if the Single is already done or disposed.
        emitter.tryOnError(exception)
    }
}
