/*
 * Runs a video conversion on an AsyncTask and exposes its progress as an Observable<Int>. Each
 * subscription to beginVideoFormatting builds one task, ties disposal to task cancellation, and
 * starts it. The task is the encoder's listener: progress goes through publishProgress to the
 * emitter on the main thread, which first receives 0. The stream completes when the background
 * work returns, or errors on a reported failure or a cancellation.
 */
package com.rensavik.android.user_video.create.formatting

import android.os.AsyncTask
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class FormatTask(val emitter: ObservableEmitter<Int>) : AsyncTask<Any?,Int,Boolean>(), VideoFormatterListener{
    override fun onPreExecute() {
        super.onPreExecute()
        emitter.onNext(0)
    }

    override fun doInBackground(vararg paths: Any?): Boolean {
        // Arguments are read by position in the order passed at execute: input path, output path,
        // width, height, bit rate; a different order or type throws ClassCastException.
        return VideoSlimEncoder(this).convertVideoSafe(
                paths[0] as String,
                paths[1] as String,
                paths[2] as Int,
                paths[3] as Int,
                paths[4] as Int
        )
    }

    override fun onProgressUpdate(vararg values: Int?) {
        super.onProgressUpdate(*values)
        values.getOrNull(0)?.let { emitter.onNext(it) }
    }

    override fun onCancelled(result: Boolean?) {
        super.onCancelled(result)
        if(isCancelled && !emitter.isDisposed) emitter.onError(Error())
    }

    override fun onCancelled() {
        super.onCancelled()
        if(isCancelled && !emitter.isDisposed) emitter.onError(Error())
    }

    override fun onPostExecute(result: Boolean) {
        super.onPostExecute(result)
        emitter.onComplete()
    }

    override fun progressUpdate(progress: Int) {
        publishProgress(progress)
    }

    override fun processingFailed(error: String) {
        if(!isCancelled) emitter.onError(Error(error))
        // onError has already disposed the emitter, so the later onCancelled callbacks skip a
        // second error.
        cancel(true)
    }

    companion object {
        fun beginVideoFormatting(input: String, output: String, width: Int, height: Int, bitRate: Int): Observable<Int> =
                Observable.create { emitter ->
                    val task = FormatTask(emitter)
                    // Disposing the subscription cancels the task, interrupting it.
                    emitter.setCancellable { task.cancel(true) }
                    task.execute(input, output, width, height, bitRate)
                }
    }

}
