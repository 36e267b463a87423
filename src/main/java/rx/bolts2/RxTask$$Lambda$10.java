/*
 * Bolts continuation that passes a finished Task's outcome to an RxJava CompletableEmitter. A
 * fault becomes onError and every other outcome becomes onComplete, so no value is ever passed on.
 */
package rx.bolts2;

import bolts.Continuation;
import bolts.Task;

import io.reactivex.CompletableEmitter;

final class RxTask$$Lambda$10 implements Continuation {
    public final CompletableEmitter emitter;

    public RxTask$$Lambda$10(CompletableEmitter emitter) {
        this.emitter = emitter;
    }

    @Override
    public final Object then(Task completedTask) {
        // A subscriber that has already disposed gets no signal at all.
        if (emitter.isDisposed()) {
            return null;
        }

        // A cancelled task completes just like a successful one
        if (completedTask.isCancelled()) {
            emitter.onComplete();
        } else if (completedTask.isFaulted()) {
            emitter.onError(completedTask.getError());
        } else {
            // The result is read and then discarded, because a Completable carries no value.
            completedTask.getResult();
            emitter.onComplete();
        }

        return null;
    }
}
