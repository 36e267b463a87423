/*
 * Lets a Kotlin Function2 serve as an RxJava BiFunction by passing both arguments straight
 * through. The kind value is stored, but apply never reads it.
 */
package io.wondrous.sns.broadcast.reportStream;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

public final class ReportStreamViewModelLambda6 implements BiFunction {
    public final int kind;
    public final Function2 function;

    public ReportStreamViewModelLambda6(Function2 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second) {
        return function.invoke(first, second);
    }
}
