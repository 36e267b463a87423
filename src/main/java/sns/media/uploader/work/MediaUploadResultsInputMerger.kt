package sns.media.uploader.work

import androidx.work.Data
import androidx.work.InputMerger

internal class MediaUploadResultsInputMerger : InputMerger() {

    val serializer = GsonSerializer()

    override fun merge(inputs: List<Data>): Data {
        val output = Data.Builder()
        // Skips empty inputs. A result may arrive as one string or an array, and unparseable
        // entries are dropped. Sorting by the index in the batch keeps the batch's order.
        val splitUploaderResults = inputs
            .filter { !it.keyValueMap.isEmpty() }
            .flatMap { data ->
                data.getStringArray("single_upload_res")?.mapNotNull { UploadResult.parse(it!!) }
                    ?: listOfNotNull(data.getString("single_upload_res")?.let { UploadResult.parse(it) })
            }
            .sortedBy { it.uploadIndex }
            .map { serializer.gson.toJson(it, UploadResult::class.java) }
        output.putStringArray("upload_res", splitUploaderResults.toTypedArray())
        return output.build()
    }

}
