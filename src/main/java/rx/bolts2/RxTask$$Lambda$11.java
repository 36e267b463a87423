/*
 * Bolts continuation that passes a finished Task's outcome to an RxJava ObservableEmitter. It
 * emits at most one item and then completes, or it signals the task's error.
 */
package rx.bolts2;

import bolts.Continuation;
import bolts.Task;

import io.reactivex.ObservableEmitter;

final class RxTask$$Lambda$11 implements Continuation {
    public final ObservableEmitter emitter;

    public RxTask$$Lambda$11(ObservableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final Object then(Task completedTask) {
        // Nothing is emitted once the subscriber has disposed.
        if (emitter.isDisposed()) {
            return null;
        }

        // Cancellation completes the Observable with no item, just as a null result does.
        if (completedTask.isCancelled()) {
            emitter.onComplete();
        } else if (completedTask.isFaulted()) {
            emitter.onError(completedTask.getError());
        } else {
            // A null result completes without emitting an item
            Object result = completedTask.getResult();
            if (result != null) {
                emitter.onNext(result);
            }

            emitter.onComplete();
        }

        return null;
    }
}
