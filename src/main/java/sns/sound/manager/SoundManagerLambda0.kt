/*
 * Function object bound to an SnsSoundManager whose invoke picks an action by classId. Ids 0 and 1
 * load a File into the pool and return that Single. Ids 2 and 3 play a sample id and record the
 * stream id. Any other id logs p1 as a Throwable. SoundManagerLambda3 casts the result to the type
 * its own case expects.
 */
package sns.sound.manager

import io.reactivex.internal.operators.completable.CompletableEmpty
import io.wondrous.sns.data.exception.SnsException
import java.io.File
import kotlin.Unit

/** Shared sound manager callback; the behavior is chosen by [classId]. */
class SoundManagerLambda0 : (Any?) -> Any? {

    public constructor(manager: SnsSoundManager, classId: Int) {
        this.classId = classId
        this.manager = manager
    }

    /**
     * p1 is cast to the type the case needs; a mismatched input throws ClassCastException.
     */
    public override fun invoke(p1: Any?): Any? {
        when (this.classId) {
            1 -> {
                val file: File = p1 as File
                return manager.loadSoundFile(file)
            }
            0 -> {
                val file: File = p1 as File
                return manager.loadSoundFile(file)
            }
            // Case 2 returns an already-completed Completable, which suits flatMapCompletable.
            // Case 3 returns Unit, which suits a subscriber callback.
            2 -> {
                val id: Int = p1 as Int
                this.manager.currentStreamId = this.manager.soundPool.play(id, 1f, 1f, 1, 0, 1f)
                return CompletableEmpty.INSTANCE
            }
            3 -> {
                val id: Int = p1 as Int
                this.manager.currentStreamId = this.manager.soundPool.play(id, 1f, 1f, 1, 0, 1f)
                return Unit
            }
            else -> {
                // Every id other than 0 to 3 ends here.
                val throwable: Throwable = p1 as Throwable
                manager.logger.trackException(SnsException("Unable to download raw sound", throwable))
                return Unit
            }
        }
    }

    private var classId: Int

    private var manager: SnsSoundManager
}
