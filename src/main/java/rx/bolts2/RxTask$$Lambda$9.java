/*
 * Bolts continuation that passes a finished Task to an RxJava SingleEmitter, either as a success
 * value or as an error.
 */
package rx.bolts2;

import bolts.Continuation;
import bolts.Task;

import io.reactivex.SingleEmitter;

final class RxTask$$Lambda$9 implements Continuation {
    public final SingleEmitter emitter;

    public RxTask$$Lambda$9(SingleEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final Object then(Task completedTask) {
        if (emitter.isDisposed()) {
            return null;
        }

        // A Single has no empty completion, so cancellation is reported as a RuntimeException
        // error.
        if (completedTask.isCancelled()) {
            emitter.onError(new RuntimeException("Cancelled task"));
        } else if (completedTask.isFaulted()) {
            emitter.onError(completedTask.getError());
        } else {
            // A null result reaches onSuccess unchanged, unlike the Observable bridge, which drops
            // it.
            emitter.onSuccess(completedTask.getResult());
        }

        return null;
    }
}
