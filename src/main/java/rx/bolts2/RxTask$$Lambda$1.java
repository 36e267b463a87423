/*
 * Callable whose call never returns normally: every invocation throws a NullPointerException.
 */
package rx.bolts2;

import java.util.concurrent.Callable;

final class RxTask$$Lambda$1 implements Callable {
    @Override
    public final Object call() {
        throw null;
    }
}
