package io.wondrous.sns.streamerprofile;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.functions.Function2;

/**
 * Adapts a Kotlin Function2 to the Rx BiFunction interface.
 */
public final class LevelBadgeSourceUseCase$$ExternalSyntheticLambda6 implements BiFunction {
    // Identifies the call site; every variant forwards both arguments unchanged
    public final int classId;
    public final Function2 function;

    public LevelBadgeSourceUseCase$$ExternalSyntheticLambda6(Function2 function, int classId) {
        this.classId = classId;
        this.function = function;
    }

    @Override
    public final Object apply(Object first, Object second) {
        // Anything the wrapped function throws reaches the calling Rx operator unchanged.
        return function.invoke(first, second);
    }
}
