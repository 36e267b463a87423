/*
 * Passes VideoProcessor.Listener callbacks into an RxJava Flowable: completion sends a final
 * Completed item and then ends the stream, and an error fails the stream.
 */
package sns.media.processor

import androidx.media3.transformer.ExportException
import io.reactivex.FlowableEmitter

class EmitterListener(private val emitter: FlowableEmitter<RxVideoProcessor.Progress>) :
    VideoProcessor.Listener {
    override fun onCompleted() {
        // Completed is sent before onComplete because RxJava delivers nothing after a stream ends.
        emitter.onNext(RxVideoProcessor.Progress.Completed)
        emitter.onComplete()
    }

    override fun onError(ex: ExportException) {
        emitter.onError(ex)

    }
}
