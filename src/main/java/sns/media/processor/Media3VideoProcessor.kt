/*
 * Video processor built on Media3 Transformer. The annotation silences lint's opt-in warning for
 * Media3's unstable APIs, and the nested Factory can be injected with a Context.
 */
package sns.media.processor

import android.annotation.SuppressLint
import android.content.Context
import androidx.media3.transformer.ProgressHolder
import javax.inject.Inject

@SuppressLint("UnsafeOptInUsageError")
class Media3VideoProcessor(val context: Context) :
    VideoProcessor {

    init {
        ProgressHolder()
    }

    class Factory @Inject constructor(val context: Context) :
        VideoProcessor.Factory<Media3VideoProcessor>

}
