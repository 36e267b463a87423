/*
 * Function that casts its input to a Task and returns RxTask.single for it, a Single of the task's
 * result.
 */
package rx.bolts2;

import bolts.Task;

import io.reactivex.functions.Function;

final class RxTask$$Lambda$7 implements Function {
    static {
        new RxTask$$Lambda$7();
    }

    public RxTask$$Lambda$7() {
    }

    @Override
    public final Object apply(Object rawTask) {
        return RxTask.single((Task) rawTask);
    }
}
