/*
 * Injectable holder of a VideoProcessor factory. It defines the Progress items that
 * EmitterListener emits.
 */
package sns.media.processor

import javax.inject.Inject

class RxVideoProcessor @Inject constructor(val factory: VideoProcessor.Factory<out VideoProcessor>) {

    sealed class Progress {
        class Update(progress: Int) : Progress()
        object Completed : Progress()
    }
}
