/*
 * Function that turns a Bolts Task into an Observable built on RxTask$$Lambda$3. Nothing is
 * chained onto the task until someone subscribes.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;

final class RxTask$$Lambda$6 implements Function {
    static {
        new RxTask$$Lambda$6();
    }

    public RxTask$$Lambda$6() {
    }

    @Override
    public final Object apply(Object rawTask) {
        // Input that is not a Task fails here with a ClassCastException.
        Task task = (Task) rawTask;
        RxTask$$Lambda$3 onSubscribe = new RxTask$$Lambda$3(task);
        return new ObservableCreate<>(onSubscribe);
    }
}
