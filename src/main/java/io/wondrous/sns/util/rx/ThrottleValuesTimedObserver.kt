package io.wondrous.sns.util.rx

import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

/**
 * Observer that for specified [timeout] and specified [TimeUnit] will allow [valuesLimit] events to be emitted
 * and will skip others.
 */
internal class ThrottleValuesTimedObserver<T : Any>(
    // downstream relay
    private val downstream: Observer<in T>,
    // limit of the opened throttle
    private val valuesLimit: Int,
    // the time value
    private val timeout: Long,
    // time unit
    private val unit: TimeUnit,
    // worker scheduler for timed worker and callback
    private val worker: Scheduler.Worker
) : AtomicReference<Disposable>(), Observer<T>, Disposable, Runnable {

    // Storage class for the upstream Disposable
    private var upstream: Disposable? = null

    // The gate is open by default
    @Volatile
    private var gate: Boolean = false

    // used to emit only [valuesLimit] number of items when gate is opened
    private var counter: Int = 1

    /**
     * Set by the first terminal event. After that, onNext and onComplete are ignored, and a second
     * onError goes to RxJavaPlugins.
     */
    private var done: Boolean = false

    override fun onSubscribe(d: Disposable) {
        if (DisposableHelper.validate(upstream, d)) {
            upstream = d
            downstream.onSubscribe(this)
        }
    }

    /**
     * Example with valuesLimit 3: the first item closes the gate and sets counter to 2, then two
     * more pass as counter becomes 3 and 4, and later items are dropped until the timer reopens. A
     * limit of 0 or 1 still passes the first item. The window is timed from the item that closed
     * the gate; later items do not extend it.
     */
    @Synchronized
    override fun onNext(t: T) {
        if (!gate && !done) {
            // set the gate closed
            counter++
            gate = true

            // emit the event
            downstream.onNext(t)

            // cancel the previously scheduled reopening
            get()?.dispose()

            // actually update the time worker's target object
            DisposableHelper.replace(this, worker.schedule(this, timeout, unit))
        } else if (gate && !done) {
            // just allow valuesLimit number of items be emitted
            if (counter <= valuesLimit) {
                counter++
                downstream.onNext(t)
            }
        }
    }

    override fun onError(e: Throwable) {
        if (done) {
            RxJavaPlugins.onError(e)
            return
        }
        done = true

        downstream.onError(e)

        // Terminating also disposes the worker, which cancels any pending reopen and makes
        // isDisposed true.
        worker.dispose()
    }

    override fun onComplete() {
        if (!done) {
            done = true

            downstream.onComplete()

            worker.dispose()
        }
    }

    override fun dispose() {
        upstream?.dispose()
        worker.dispose()
    }

    override fun isDisposed(): Boolean {
        return worker.isDisposed
    }

    /**
     * Runs on the worker after timeout and resets both fields, so the next item starts a new
     * window.
     */
    @Synchronized
    override fun run() {
        // enough time has passed, reopen the throttle
        gate = false
        counter = 1
    }

    companion object {
        /**
         * Wraps the upstream so that it is observed through a [ThrottleValuesTimedObserver]
         * running on the computation scheduler.
         */
        fun <T : Any> throttleValuesTimedObservable(
            valuesLimit: Int,
            time: Long,
            unit: TimeUnit
        ): ObservableTransformer<T, T> = ObservableTransformer { f ->
            object : Observable<T>() {
                // Each subscriber gets its own worker, so windows are never shared between
                // subscribers.
                override fun subscribeActual(observer: Observer<in T>) {
                    val worker = Schedulers.computation().createWorker()
                    f.subscribe(ThrottleValuesTimedObserver(observer, valuesLimit, time, unit, worker))
                }
            }
        }
    }
}
