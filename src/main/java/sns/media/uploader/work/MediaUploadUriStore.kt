/*
 * Keeps an in-memory list of upload URI strings, which starts empty, along with a Gson type token
 * for a list of strings.
 */
package sns.media.uploader.work

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject

internal class MediaUploadUriStore @Inject constructor(
    private val context: Context,
    gson: Gson
) {

    private val typeToken = object : TypeToken<List<String>>() {}

    private var uris = emptyList<String>()
}
