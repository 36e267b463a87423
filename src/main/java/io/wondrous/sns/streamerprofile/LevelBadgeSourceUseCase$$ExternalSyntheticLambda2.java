package io.wondrous.sns.streamerprofile;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

/**
 * Adapts a Kotlin Function1 to the Rx Function and Predicate interfaces.
 */
public final class LevelBadgeSourceUseCase$$ExternalSyntheticLambda2 implements Function, Predicate {
    // Selects how the wrapped function's result is handed back
    public final int classId;
    public final Function1 function;

    public LevelBadgeSourceUseCase$$ExternalSyntheticLambda2(Function1 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public Object apply(Object input) {
        // Every classId except 4 returns the wrapped function's result unchanged.
        switch (classId) {
            case 4:
                // The wrapped function runs only for its side effect here
                function.invoke(input);
                return Boolean.FALSE;
            default:
                return function.invoke(input);
        }
    }

    @Override
    public boolean test(Object input) {
        // A null or non-Boolean result from the wrapped function throws here instead of yielding a
        // test outcome.
        return (Boolean) function.invoke(input);
    }
}
