/*
 * Presenter base that keeps an RxJava CompositeDisposable for grouping subscriptions together.
 */
package io.wondrous.sns.mvp;

import io.reactivex.disposables.CompositeDisposable;

public class SnsRxPresenter<T extends SnsView> extends SnsPresenterStub<T> {
    private CompositeDisposable subscriptions = new CompositeDisposable();
}
