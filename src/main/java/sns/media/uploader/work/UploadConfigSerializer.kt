/*
 * Exposes a single Gson instance built with GsonBuilder's default settings.
 */
package sns.media.uploader.work

import com.google.gson.Gson
import com.google.gson.GsonBuilder

class UploadConfigSerializer {

    @JvmField
    val gson: Gson = GsonBuilder().create()

    companion object
}
