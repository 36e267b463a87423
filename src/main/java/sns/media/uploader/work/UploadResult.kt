/*
 * Models the outcome of one media upload as a sealed hierarchy of success, error and cancelled
 * cases, with short JSON field names set by Gson annotations. Every case starts with index
 * Int.MAX_VALUE until withIndex assigns its place, and parse turns a JSON string back into a
 * result through the shared Gson instance.
 */
package sns.media.uploader.work

import com.google.gson.annotations.SerializedName

/**
 * Upload results for single media uploads
 */
sealed class UploadResult(@SerializedName("idx") internal var uploadIndex: Int) {

    data class Success(
        @SerializedName("uii")
        val uploadItemId: String,

        @SerializedName("mi")
        val mediaId: String,

        @SerializedName("url")
        val url: String?
    ) : UploadResult(Int.MAX_VALUE)

    open class Error(
        @SerializedName("r")
        val reason: String,

        @SerializedName("uii")
        val uploadItemId: String? = null
    ) : UploadResult(Int.MAX_VALUE)

    data class Cancelled(
        @SerializedName("uii")
        val uploadItemId: String
    ) : UploadResult(Int.MAX_VALUE)

    /**
     * Changes the index in place and returns Unit, so callers keep the same instance rather than
     * getting a copy.
     */
    internal fun withIndex(uploadIndex: Int) {
        this.uploadIndex = uploadIndex
    }

    class AlreadyExists(uploadItemId: String?, reason: String) : Error(reason, uploadItemId)
    class Security(uploadItemId: String?, reason: String) : Error(reason, uploadItemId)

    class SizeExceeded(
        uploadItemId: String?,
        reason: String,
        @SerializedName("lb")
        val limitBytes: Long
    ) :
        Error(
            reason, uploadItemId
        )

    internal companion object {
        val deserializer = GsonSerializer()
        fun parse(result: String): UploadResult? {
            return try {
                deserializer.gson.fromJson(result, UploadResult::class.java)
            } catch (e: Exception) {
                // Any parse failure, malformed JSON included, yields null instead of throwing.
                null
            }
        }
    }
}
