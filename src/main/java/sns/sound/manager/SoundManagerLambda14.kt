/*
 * Load-complete listener for one raw sound. On any callback it first clears the pool's listener,
 * then succeeds the emitter with the sample id when status is 0. Otherwise it fails the emitter
 * with an error naming rawId and the status.
 */
package sns.sound.manager

import android.media.SoundPool
import io.reactivex.SingleEmitter
import io.wondrous.sns.data.exception.SnsException

/** Completes [emitter] with the result of loading a raw sound and detaches itself. */
class SoundManagerLambda14 : SoundPool.OnLoadCompleteListener {

    public constructor(manager: SnsSoundManager, emitter: SingleEmitter<Int>, rawId: Int) {
        this.manager = manager
        this.emitter = emitter
        this.rawId = rawId
    }

    public override fun onLoadComplete(soundPool: SoundPool?, sampleId: Int, status: Int) {
        // Cleared before emitting; it reacts to whichever completion arrives first without
        // comparing sampleId.
        manager.soundPool.setOnLoadCompleteListener(null)
        emitter.apply {
            if (status == 0) {
                onSuccess(sampleId)
            } else {
                onError(SnsException("Could not load raw sound: $rawId; status=$status"))
            }
        }
    }

    private var emitter: SingleEmitter<Int>

    private var manager: SnsSoundManager

    private var rawId: Int
}
