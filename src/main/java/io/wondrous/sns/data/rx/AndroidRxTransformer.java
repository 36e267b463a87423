/*
 * Moves reactive work off the Android main thread: each public method returns a function that
 * subscribes the upstream on the IO scheduler and delivers its results on the main thread. Four
 * static helpers apply these same two steps to Single, Observable, Flowable and Completable, and
 * the public methods hand them out as method references. The class holds no state.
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
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.reactivestreams.Publisher;

@Singleton
public class AndroidRxTransformer implements RxTransformer {

    @Inject
    public AndroidRxTransformer() {
    }

    @Override
    public <T> SingleTransformer<T, T> composeSingleSchedulers() {
        // The helper takes and returns raw types, so this reference fits any T through an
        // unchecked conversion and the element type passes through unchanged.
        return AndroidRxTransformer::transformSingle;
    }

    @Override
    public <T> ObservableTransformer<T, T> composeObservableSchedulers() {
        return AndroidRxTransformer::transformObservable;
    }

    @Override
    public <T> FlowableTransformer<T, T> composeSchedulers() {
        return AndroidRxTransformer::transformFlowable;
    }

    @Override
    public CompletableTransformer completableSchedulers() {
        return AndroidRxTransformer::transformCompletable;
    }

    private static SingleSource transformSingle(Single upstream) {
        // subscribeOn moves the subscription and upstream work onto IO threads, and observeOn then
        // switches delivery of items, completion and errors to the main thread; swapping the order
        // would not change where the upstream runs but would change which thread downstream
        // operators see.
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static ObservableSource transformObservable(Observable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static Publisher transformFlowable(Flowable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private static CompletableSource transformCompletable(Completable upstream) {
        return upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
