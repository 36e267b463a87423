/*
 * Builds a Gson instance that writes each UploadResult subtype under a short label in field "t",
 * so the JSON can be read back as the right subtype.
 */
package sns.media.uploader.work

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.meetme.gson.adapters.kotlin.KotlinTypeAdapterFactory
import com.meetme.gson.adapters.runtime.RuntimeTypeAdapterFactory

class GsonSerializer : UploadResultSerializer {

    /**
     * The labels must stay unique and unchanged, or JSON written with them no longer maps back to
     * its subtype.
     */
    internal val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(KotlinTypeAdapterFactory())
        .registerTypeAdapterFactory(
            RuntimeTypeAdapterFactory
                .of(UploadResult::class.java, "t")
                .registerSubtype(UploadResult.Success::class.java, "s")
                .registerSubtype(UploadResult.Cancelled::class.java, "c")
                .registerSubtype(UploadResult.SizeExceeded::class.java, "ese")
                .registerSubtype(UploadResult.AlreadyExists::class.java, "eae")
                .registerSubtype(UploadResult.Security::class.java, "es")
                .registerSubtype(UploadResult.Error::class.java, "e")
        )
        .create()
}
