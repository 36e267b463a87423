/*
 * Supplies a new Observable that emits Boolean.FALSE once and completes, each time call() runs.
 */
package io.wondrous.sns.chat.input;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

public final class ChatInputViewModel$$ExternalSyntheticLambda55 implements Callable {
    @Override // java.util.concurrent.Callable
    public final Object call() {
        return Observable.just(Boolean.FALSE);
    }
}
