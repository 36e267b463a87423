/*
 * Lets a Kotlin Function1 serve as an RxJava Function or Predicate. For test, the function must
 * return a non-null Boolean, because the result is unboxed. kind is stored, but neither method
 * reads it.
 */
package io.wondrous.sns.broadcast.reportStream;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class ReportStreamViewModelLambda8 implements Function, Predicate {
    public final int kind;
    public final Function1 function;

    public ReportStreamViewModelLambda8(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object value) {
        return function.invoke(value);
    }

    @Override
    public boolean test(Object value) {
        return (Boolean) function.invoke(value);
    }
}
