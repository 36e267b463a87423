/*
 * Wraps an RxJava `Observer` so that failures inside its callbacks, and upstream errors, are
 * reported through `RxDogTag.reportError` along with a stack trace captured when the wrapper is
 * built. When `config.guardObserverCallbacks` is set, each callback runs inside
 * `RxDogTag.guardedDelegateCall` and the failure is labelled with the callback's name; otherwise
 * it goes straight to the delegate.
 */
package com.uber.rxdogtag

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.observers.LambdaConsumerIntrospection

/** An [Observer] that guards its delegate's callbacks and reports errors together with the trace captured at its creation. */
class DogTagObserver<T>(@JvmField val config: RxDogTag.Configuration, @JvmField val delegate: Observer<T>) : Observer<T>, LambdaConsumerIntrospection
{
    // Created at construction, so its stack trace records where the observer was built, not where
    // an error later occurs.
    @JvmField
    val t: Throwable = Throwable()

    override fun onSubscribe(disposable: Disposable) {
        if (config.guardObserverCallbacks) {
            RxDogTag.guardedDelegateCall({ e -> RxDogTag.reportError(config, t, e, "onSubscribe") }, { delegate.onSubscribe(disposable) })
        } else {
                delegate.onSubscribe(disposable)
        }
    }

    override fun onNext(t: T) {
        if (config.guardObserverCallbacks) {
            RxDogTag.guardedDelegateCall({ cause -> RxDogTag.reportError(config, this@DogTagObserver.t, cause, "onNext") }, { delegate.onNext(t) })
        } else {
                delegate.onNext(t)
        }
    }

    override fun onError(e: Throwable) {
        // A delegate with a custom error handler receives the error (guarded when configured);
        // otherwise the error goes only to `reportError`, with no callback label.
        if (hasCustomOnError()) {
            if (config.guardObserverCallbacks) {
                RxDogTag.guardedDelegateCall({ cause -> RxDogTag.reportError(config, t, cause, "onError") }, { delegate.onError(e) })
            } else {
                delegate.onError(e)
            }
        } else {
            RxDogTag.reportError(config, t, e, null)
        }
    }

    override fun onComplete() {
        if (config.guardObserverCallbacks) {
            RxDogTag.guardedDelegateCall({ cause -> RxDogTag.reportError(config, t, cause, "onComplete") }, { delegate.onComplete() })
        } else {
                delegate.onComplete()
        }
    }

    // True only when the delegate itself implements `LambdaConsumerIntrospection` and reports a
    // custom error handler; any other delegate gives false.
    override fun hasCustomOnError(): Boolean =
        delegate is LambdaConsumerIntrospection && (delegate as LambdaConsumerIntrospection).hasCustomOnError()

}
