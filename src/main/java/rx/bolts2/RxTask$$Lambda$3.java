/*
 * ObservableOnSubscribe that chains a new RxTask$$Lambda$11 continuation onto the stored task on
 * each subscription, so that subscriber receives the task's outcome.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

final class RxTask$$Lambda$3 implements ObservableOnSubscribe {
    public final Task task;

    public RxTask$$Lambda$3(Task task) {
        this.task = task;
    }

    @Override
    public final void subscribe(ObservableEmitter emitter) {
        RxTask$$Lambda$11 continuation = new RxTask$$Lambda$11(emitter);
        // Several subscriptions each add their own continuation.
        task.continueWith(continuation);
    }
}
