package sns.media.processor

import androidx.media3.transformer.Composition
import androidx.media3.transformer.ExportException
import androidx.media3.transformer.ExportResult
import androidx.media3.transformer.Transformer

/**
 * Passes only completion and the ExportException on to VideoProcessor.Listener; it drops the
 * Composition and the ExportResult.
 */
class TransformerListenerAdapter(private val listener: VideoProcessor.Listener) : Transformer.Listener {
    /**
     * The ExportResult is ignored here, so none of its export statistics reach the listener.
     */
    override fun onCompleted(composition: Composition, exportResult: ExportResult) {
        listener.onCompleted()
    }

    override fun onError(
        composition: Composition,
        exportResult: ExportResult,
        exportException: ExportException,
    ) {
        listener.onError(exportException)
    }
}
