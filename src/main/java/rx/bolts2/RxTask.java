package rx.bolts2;

import bolts.Task;

import io.reactivex.Single;
import io.reactivex.annotations.CheckReturnValue;
import io.reactivex.annotations.NonNull;
import io.reactivex.internal.operators.single.SingleCreate;

public class RxTask {
    /** Construct a {@link Single} that emits the result of the given {@link Task}. */
    @CheckReturnValue
    @NonNull
    @SuppressWarnings("unchecked")
    public static <R> Single<R> single(@NonNull Task<R> task) {
        // Each subscriber attaches its own continuation, so subscribing waits for the task's
        // outcome without running the task again.
        RxTask$$Lambda$5 onSubscribe = new RxTask$$Lambda$5(task);
        return new SingleCreate<R>(onSubscribe);
    }

    /** Construct a {@link Task} that receives the result of the given {@link Single}. */
    @CheckReturnValue
    @NonNull
    public static <R> Task<R> forTask(@NonNull Single<R> single) {
        return Task.call(() -> single.blockingGet(), Task.BACKGROUND_EXECUTOR);
    }
}
