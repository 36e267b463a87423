/*
 * Holds the Data keys for the serialized upload result and the uploader configuration.
 */
package sns.media.uploader.work

internal object WorkerDataKeys {
    const val SINGLE_UPLOAD_WORKER_OUTPUT_RESULT_KEY = "single_upload_res"

    const val CONFIGURATION_ID = "upload_configuration"
}
