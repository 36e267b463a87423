/*
 * Implements every transformer method without any scheduler change: each returned function hands
 * the upstream back as is, so subscription, work and delivery stay on whatever threads the source
 * and subscriber already use. The class is package-private and reached through the constant on
 * RxTransformer, so code written against the interface can run synchronously without Android
 * schedulers.
 */
package io.wondrous.sns.data.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

import org.reactivestreams.Publisher;

class NoopRxTransformer implements RxTransformer {

    @Override
    public <T> SingleTransformer<T, T> composeSingleSchedulers() {
        return NoopRxTransformer::transformSingle;
    }

    @Override
    public <T> ObservableTransformer<T, T> composeObservableSchedulers() {
        return NoopRxTransformer::transformObservable;
    }

    @Override
    public <T> FlowableTransformer<T, T> composeSchedulers() {
        return NoopRxTransformer::transformFlowable;
    }

    @Override
    public CompletableTransformer completableSchedulers() {
        return NoopRxTransformer::transformCompletable;
    }

    private static SingleSource transformSingle(Single upstream) {
        // Returning the same object adds no operator, so applying this through compose() behaves
        // exactly as if compose() were left out.
        return upstream;
    }

    private static ObservableSource transformObservable(Observable upstream) {
        return upstream;
    }

    private static Publisher transformFlowable(Flowable upstream) {
        return upstream;
    }

    private static CompletableSource transformCompletable(Completable upstream) {
        return upstream;
    }
}
