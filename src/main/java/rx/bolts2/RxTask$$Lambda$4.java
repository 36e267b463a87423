/*
 * CompletableOnSubscribe that chains a new RxTask$$Lambda$10 continuation onto the stored task on
 * each subscription, so that subscriber learns whether the task finished or failed.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;

final class RxTask$$Lambda$4 implements CompletableOnSubscribe {
    public final Task task;

    public RxTask$$Lambda$4(Task task) {
        this.task = task;
    }

    @Override
    public final void subscribe(CompletableEmitter emitter) {
        RxTask$$Lambda$10 continuation = new RxTask$$Lambda$10(emitter);
        // Several subscriptions each add their own continuation.
        task.continueWith(continuation);
    }
}
