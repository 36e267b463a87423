/*
 * SingleOnSubscribe that RxTask.single wraps in a SingleCreate. Each subscription chains a new
 * RxTask$$Lambda$9 continuation onto the stored task.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

final class RxTask$$Lambda$5 implements SingleOnSubscribe {
    public final Task task;

    public RxTask$$Lambda$5(Task task) {
        this.task = task;
    }

    @Override
    public final void subscribe(SingleEmitter emitter) {
        RxTask$$Lambda$9 continuation = new RxTask$$Lambda$9(emitter);
        // Several subscriptions each add their own continuation.
        task.continueWith(continuation);
    }
}
