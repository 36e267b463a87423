/*
 * Connects upload types with WorkManager Data: a result becomes JSON under the output key, a
 * configuration is parsed back from its key, and services come from the Context's SNS locator.
 */
package sns.media.uploader.work

import android.content.Context
import androidx.work.Data
import io.wondrous.sns.services.AndroidServiceLocator
import sns.media.uploader.UploaderConfig

internal fun UploadResult.asDataBuilder(): Data.Builder {
    return Data.Builder()
        .putString(
            WorkerDataKeys.SINGLE_UPLOAD_WORKER_OUTPUT_RESULT_KEY,
            UploadResult.deserializer.gson.toJson(this, UploadResult::class.java)
        )
}

internal fun Data.getConfiguration(): UploaderConfig? {
    return this.getString(WorkerDataKeys.CONFIGURATION_ID)?.let {
        try {
            UploadConfigSerializer().gson.fromJson(it, UploaderConfig::class.java)
        } catch (e: Exception) {
            // A missing key and unparseable JSON both give null.
            null
        }
    }
}

/**
 * The service of type [clazz] that the application's SNS service locator holds.
 */
internal fun <U : Any> Context.getComponent(clazz: Class<U>): U =
    AndroidServiceLocator.requireSnsLocator(this).requireService(clazz)
