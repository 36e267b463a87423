/*
 * Models the reply for one media upload as a sealed set of four outcomes, each tagged by its own
 * RESULT_TYPE constant. The two upload outcomes carry a Result with URLs and an upload id. The
 * other two report the media id, plus the byte limit when the file is too large.
 * createTypeAdapterFactory links each constant to its subclass so Gson can build the right
 * subtype.
 */
package io.wondrous.sns.api.tmg.media.response

import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

sealed class TmgMediaUploadInfo {

    data class SingleUpload(
            @SerializedName("mediaId") val mediaId: String,
            @SerializedName("result") val result: Result
    ) : TmgMediaUploadInfo() {
        /**
         * SingleUpload.Result and MultiUpload.Result are separate types even though their fields
         * match.
         */
        data class Result(
                @SerializedName("urls") val urls: List<String>,
                @SerializedName("uploadId") val uploadId: String
        )

        companion object {
            const val RESULT_TYPE = "SINGLE_UPLOAD"
        }
    }

    /**
     * Has the same fields as SingleUpload, so only the "MULTIPART_UPLOAD" tag and the subclass
     * tell the two apart.
     */
    data class MultiUpload(
            @SerializedName("mediaId") val mediaId: String,
            @SerializedName("result") val result: Result
    ) : TmgMediaUploadInfo() {

        data class Result(
                @SerializedName("urls") val urls: List<String>,
                @SerializedName("uploadId") val uploadId: String
        )

        companion object {
            const val RESULT_TYPE = "MULTIPART_UPLOAD"
        }
    }

    data class MediaAlreadyExists(
            @SerializedName("mediaId") val mediaId: String
    ) : TmgMediaUploadInfo() {
        companion object {
            const val RESULT_TYPE = "MEDIA_ALREADY_EXISTS"
        }
    }

    /**
     * sizeLimitBytes is a Long, so limits beyond the Int range still fit.
     */
    data class FileSizeExceeded(
            @SerializedName("mediaId") val mediaId: String,
            @SerializedName("sizeLimitBytes") val sizeLimitBytes: Long
    ) : TmgMediaUploadInfo() {
        companion object {
            const val RESULT_TYPE = "FILE_SIZE_EXCEEDED"
        }
    }

    companion object {
        // Picks the subtype from the "resultType" field of the JSON object.
        @JvmStatic
        fun createTypeAdapterFactory(): TypeAdapterFactory {
            // Each label registered here must equal the subclass's RESULT_TYPE; a new subclass of
            // the sealed class also needs its own registerSubtype call.
            val factory = RuntimeTypeAdapterFactory.of(TmgMediaUploadInfo::class.java, "resultType", true)
            factory.registerSubtype(SingleUpload::class.java, SingleUpload.RESULT_TYPE)
            factory.registerSubtype(MultiUpload::class.java, MultiUpload.RESULT_TYPE)
            factory.registerSubtype(MediaAlreadyExists::class.java, MediaAlreadyExists.RESULT_TYPE)
            factory.registerSubtype(FileSizeExceeded::class.java, FileSizeExceeded.RESULT_TYPE)
            return factory
        }
    }
}
