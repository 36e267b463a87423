/*
 * Video processor contract with its parameter class, a factory type and a listener that reports
 * completion or an ExportException.
 */
package sns.media.processor

import androidx.media3.transformer.ExportException

interface VideoProcessor {
    /**
     * Length and quality name are only constructor parameters, not readable properties.
     */
    class VideoProcessingParams(
        lengthSeconds: Float,
        videoExportQuality: String,
    )
    interface Factory<T : VideoProcessor>
    interface Listener {

        fun onCompleted()
        fun onError(ex: ExportException)
    }
}
