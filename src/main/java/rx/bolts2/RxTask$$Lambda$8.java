/*
 * Function that turns a Bolts Task into a Completable built on RxTask$$Lambda$4. Nothing is
 * chained onto the task until someone subscribes.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.completable.CompletableCreate;

final class RxTask$$Lambda$8 implements Function {
    static {
        new RxTask$$Lambda$8();
    }

    public RxTask$$Lambda$8() {
    }

    @Override
    public final Object apply(Object rawTask) {
        // Input that is not a Task fails here with a ClassCastException.
        Task task = (Task) rawTask;
        RxTask$$Lambda$4 onSubscribe = new RxTask$$Lambda$4(task);
        return new CompletableCreate(onSubscribe);
    }
}
