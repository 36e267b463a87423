/*
 * Adapts one Kotlin Function1 to the RxJava Function, Consumer and Predicate interfaces, so the
 * same lambda can be handed to map, subscribe or filter.
 */
package io.wondrous.sns.chat.input;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.wondrous.sns.data.model.LiveDataEvent;

import kotlin.jvm.functions.Function1;

public final class ChatInputViewModel$$ExternalSyntheticLambda84 implements Function, Consumer, Predicate {
    public final int $r8$classId;
    public final Function1 function;

    public ChatInputViewModel$$ExternalSyntheticLambda84(Function1 function, int classId) {
        this.$r8$classId = classId;
        this.function = function;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object value) {
        // apply casts the function's result to LiveDataEvent, or to ObservableSource in mode 2; a
        // result of another type throws ClassCastException.
        switch (this.$r8$classId) {
            case 0:
                return (LiveDataEvent) this.function.invoke(value);
            default:
                return (LiveDataEvent) this.function.invoke(value);
            case 2:
                return (ObservableSource) this.function.invoke(value);
            case 3:
                return (LiveDataEvent) this.function.invoke(value);
        }
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        // The function's return value is discarded.
        this.function.invoke(value);
    }

    @Override // io.reactivex.functions.Predicate
    public final boolean test(Object value) {
        // The function must return a non-null Boolean, because a null result throws
        // NullPointerException on unboxing.
        return ((Boolean) this.function.invoke(value)).booleanValue();
    }
}
