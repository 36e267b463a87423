/*
 * Declares one scheduler transformer per reactive type for callers to apply with compose(), plus a
 * shared instance whose transformers leave streams unchanged.
 */
package io.wondrous.sns.data.rx;

import io.reactivex.CompletableTransformer;
import io.reactivex.FlowableTransformer;
import io.reactivex.ObservableTransformer;
import io.reactivex.SingleTransformer;

public interface RxTransformer {

    <T> SingleTransformer<T, T> composeSingleSchedulers();

    <T> ObservableTransformer<T, T> composeObservableSchedulers();

    <T> FlowableTransformer<T, T> composeSchedulers();

    CompletableTransformer completableSchedulers();

    RxTransformer NOOP_TRANSFORMER = new NoopRxTransformer();
}
