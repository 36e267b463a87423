package com.meetme.util.androidx.lifecycle

import androidx.annotation.MainThread
import androidx.core.util.Consumer
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.toLiveData as publisherToLiveData
import com.meetme.util.android.Threads
import com.meetme.utils.rxjava.toResult
import io.wondrous.sns.data.rx.Result
import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.annotations.SchedulerSupport
import java.util.concurrent.atomic.AtomicReference
import org.reactivestreams.Subscriber
import org.reactivestreams.Subscription

/**
 * Errors are passed to [errorCallback] and dropped from the stream; values are delivered on the main thread.
 */
fun <T: Any> Observable<T>.toLiveData(errorCallback: Consumer<Throwable>): LiveData<T> {
    // doOnNext runs after observeOn, so errorCallback is also called on the main thread. Error
    // results are then filtered out, so only values reach the LiveData.
    return toResult()
        .observeOn(AndroidSchedulers.mainThread())
        .doOnNext { result -> (result as? Result.Failure)?.let { errorCallback.accept(it.exception) } }
        .filter { it.isSuccess }
        .map { it.getOrThrow() }
        .toLiveData()
}
/**
 * Observers are always on main thread
 */
@Deprecated("")
fun <T: Any> Observable<T>.toLiveData(): LiveData<T>{
    // BUFFER keeps every emission until it is delivered. A publisher error reaching
    // LiveDataReactiveStreams is rethrown on the main thread.
    return this.toFlowable(BackpressureStrategy.BUFFER).publisherToLiveData()
}

/**
 * Observers are always on main thread
 */
fun <T> Observable<out T>.toLiveDataStream(): LiveData<T> {
    // LATEST drops older values when the consumer falls behind, which matches LiveData keeping
    // only the latest value.
    return toFlowable(BackpressureStrategy.LATEST).toLiveDataStream()
}

/**
 * Observers are always on main thread
 */
fun <T> Flowable<out T>.toLiveDataStream(): LiveData<T> {
    return object : LiveData<T>() {
        /**
         * setValue in onNext is only legal on the main thread, and this observeOn is what
         * guarantees it.
         */
        private val publisher = this@toLiveDataStream.observeOn(AndroidSchedulers.mainThread())
        /**
         * Holds the subscriber of the current activation, which is itself the slot for its
         * Subscription. onInactive cancels through it, and terminal callbacks clear it only while
         * it still points to them.
         */
        private val subscriber = AtomicReference<AtomicReference<Subscription?>>()

        override fun onActive() {
            super.onActive()
            // A new subscriber is made per activation, so each time the LiveData becomes active
            // again it subscribes to the publisher again.
            val liveDataSubscriber = object : AtomicReference<Subscription?>(), Subscriber<T> {

                override fun onSubscribe(subscription: Subscription?) {
                    // Only the first Subscription is kept. Any later one is cancelled rather than
                    // overwriting it.
                    if(compareAndSet(null, subscription)){
                        // The request is unbounded because backpressure is handled upstream by the
                        // Flowable strategy.
                        subscription?.request(Long.MAX_VALUE)
                    } else {
                        subscription?.cancel()
                    }
                }

                override fun onComplete() {
                    while(true){
                        // Clears the slot only if it still holds this subscriber, so a stale
                        // subscriber finishing never detaches a newer one.
                        if(subscriber.compareAndSet(this, null)){
                            // success
                            return
                        }
                        if(subscriber.get() === this){
                            // otherwise recur
                            continue
                        }

                        // abort
                        return
                    }
                }

                // The slot is cleared the same way as in onComplete, then the error is rethrown as
                // a RuntimeException. Publishers must turn errors into values upstream.
                override fun onError(error: Throwable) {
                    while(true){
                        if(subscriber.compareAndSet(this, null)){
                            // success
                            break
                        }
                        if(subscriber.get() === this){
                            // otherwise recur
                            continue
                        }

                        // abort
                        break
                    }
                    // it is a *programmer* error to provide a publisher that passes an error to this LiveData
                    // errors must be handled upstream and propagated as state
                    throw RuntimeException("LiveData does not handle errors. Errors from publishers should be handled upstream and propagated as state", error)
                }

                @MainThread
                override fun onNext(nextValue: T) {
                    setValue(nextValue)
                }
            }
            // Set before subscribing so that a synchronous completion can find and clear this
            // subscriber.
            subscriber.set(liveDataSubscriber)
            publisher.subscribe(liveDataSubscriber)
        }

        override fun onInactive() {
            super.onInactive()
            // Detaches atomically before cancelling, so this subscriber's later terminal callbacks
            // no longer match the slot.
            subscriber.getAndSet(null)?.get()?.cancel()
        }
    }
}

fun <T: Any> LiveData<T>.toObservable(): Observable<T> {
    // observers are added and removed on the main thread
    return Observable.create<T> {
        // Each subscription registers its own observer. observeForever delivers any value already
        // set right away.
        val observer = Observer<T> { item -> it.onNext(item) }
        observeForever(observer)
        // Without removal on dispose, the LiveData would keep the emitter referenced forever.
        it.setCancellable { removeObserver(observer) }
    }
        .subscribeOn(AndroidSchedulers.mainThread())
        .unsubscribeOn(AndroidSchedulers.mainThread())
}

fun  <T: Any> LiveData<T?>.toNonNull(): MediatorLiveData<T> {
    return MediatorLiveData<T>().apply {
        // Non-null values are forwarded, and only while the mediator itself has active
        // observers.
        addSource(this@toNonNull) { v -> if (v != null) value = v }
    }
}

@SchedulerSupport(SchedulerSupport.CUSTOM)
fun <T: Any> Observable<T>.observeOnce(owner: LifecycleOwner, function: (T) -> Unit) {
    toLiveDataStream().observeOnceFromMain(owner) { function(it) }
}

/**
 * Observe must take place on the main thread to avoid race conditions
 * one could subscribe LiveData while another removes it
 * This also avoid adding new behaviour to LiveData downstream, and instead any code
 * that subscribes and/or observes can just forceably assume it's on the main thread
 **/
@SchedulerSupport(SchedulerSupport.CUSTOM)
fun <T> LiveData<T>.observeOnceFromMain(lifecycleOwner: LifecycleOwner, function: (T) -> Unit){
    // observe must be called on the main thread, so registration is posted there when called from
    // another thread.
    if(Threads.isOnMainThread()){
        observe(lifecycleOwner, object: Observer<T> {
            override fun onChanged(ignored: T) {
                // Checks the LiveData's current value, so a null keeps the observer registered. It
                // is removed before function runs, so it fires once.
                value?.let { nonNullValue ->
                    removeObserver(this)
                    function(nonNullValue)
                }
            }
        })
    } else {
        AndroidSchedulers.mainThread().scheduleDirect {
            observe(lifecycleOwner, object: Observer<T> {
                override fun onChanged(ignored: T) {
                    value?.let { nonNullValue ->
                        removeObserver(this)
                        function(nonNullValue)
                    }
                }
            })
        }
    }
}

/**
 * Observe must take place on the main thread to avoid race conditions
 * one could subscribe LiveData while another removes it
 * This also avoid adding new behaviour to LiveData downstream, and instead any code
 * that subscribes and/or observes can just forceably assume it's on the main thread
 **/
@SchedulerSupport(SchedulerSupport.CUSTOM)
fun Completable.observe(owner: LifecycleOwner, function: () -> Unit){
    // A Completable emits no items, so the appended Unit gives exactly one value after successful
    // completion. Errors reach the stream's onError, which throws.
    toFlowable<Unit>()
        .concatWith(Flowable.just(Unit))
        .toLiveDataStream()
        .observeFromMain(owner) {
            // forget the Unit
            // completion is a signal of success
            function()
        }
}



/**
 * Observe must take place on the main thread to avoid race conditions
 * one could subscribe LiveData while another removes it
 * This also avoid adding new behaviour to LiveData downstream, and instead any code
 * that subscribes and/or observes can just forceably assume it's on the main thread
 **/
@SchedulerSupport(SchedulerSupport.CUSTOM)
fun <T: Any> Observable<T>.observeDistinct(lifecycleOwner: LifecycleOwner, function: (T) -> Unit){
    // prev is kept per call. The first value always passes because values are non-null. Values
    // equal by equals() to the previous one are skipped.
    var prev: T? = null
    this.observe(lifecycleOwner){
        if(it != prev){
            prev = it
            function(it)
        }
    }
}

/**
 * Observe must take place on the main thread to avoid race conditions
 * one could subscribe LiveData while another removes it
 * This also avoid adding new behaviour to LiveData downstream, and instead any code
 * that subscribes and/or observes can just forceably assume it's on the main thread
 **/
@SchedulerSupport(SchedulerSupport.CUSTOM)
fun <T> Observable<T>.observe(lifecycleOwner: LifecycleOwner, function: (T) -> Unit){
    toLiveDataStream().observeFromMain(lifecycleOwner) {
        function(it)
    }
}

/**
 * Observe must take place on the main thread to avoid race conditions
 * one could subscribe LiveData while another removes it
 * This also avoid adding new behaviour to LiveData downstream, and instead any code
 * that subscribes and/or observes can just forceably assume it's on the main thread
 **/
@SchedulerSupport(SchedulerSupport.CUSTOM)
fun <T> LiveData<T>.observeFromMain(lifecycleOwner: LifecycleOwner, function: (T) -> Unit){
    // Same main-thread rule as observeOnceFromMain, but the observer stays registered for the
    // owner's lifetime.
    if(Threads.isOnMainThread()){
        observe(lifecycleOwner) { function(it) }
    } else {
        AndroidSchedulers.mainThread().scheduleDirect {
            observe(lifecycleOwner) { function(it) }
        }
    }
}

/**
 * The same helpers in call form (`LiveDataUtils.observe(stream, owner) { ... }`), as the SDK's
 * screens use them.
 */
object LiveDataUtils {
    @JvmStatic
    fun <T: Any> toLiveData(observable: Observable<T>, errorCallback: Consumer<Throwable>): LiveData<T> =
        observable.toLiveData(errorCallback)

    @Suppress("DEPRECATION")
    @JvmStatic
    fun <T: Any> toLiveData(observable: Observable<T>): LiveData<T> = observable.toLiveData()

    @JvmStatic
    fun <T> toLiveDataStream(observable: Observable<out T>): LiveData<T> = observable.toLiveDataStream()

    @JvmStatic
    fun <T> toLiveDataStream(flowable: Flowable<out T>): LiveData<T> = flowable.toLiveDataStream()

    @JvmStatic
    fun <T: Any> toObservable(liveData: LiveData<T>): Observable<T> = liveData.toObservable()

    @JvmStatic
    fun <T: Any> toNonNull(liveData: LiveData<T?>): MediatorLiveData<T> = liveData.toNonNull()

    @JvmStatic
    fun <T> observe(observable: Observable<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        observable.observe(owner, function)

    @JvmStatic
    fun <T: Any> observe(flowable: Flowable<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        flowable.toLiveDataStream().observeFromMain(owner, function)

    @JvmStatic
    fun <T> observe(liveData: LiveData<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        liveData.observeFromMain(owner, function)

    @JvmStatic
    fun observe(completable: Completable, owner: LifecycleOwner, function: () -> Unit) =
        completable.observe(owner, function)

    @JvmStatic
    fun <T: Any> observeDistinct(observable: Observable<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        observable.observeDistinct(owner, function)

    @JvmStatic
    fun <T: Any> observeOnce(observable: Observable<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        observable.observeOnce(owner, function)

    @JvmStatic
    fun <T> observeFromMain(liveData: LiveData<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        liveData.observeFromMain(owner, function)

    @JvmStatic
    fun <T> observeOnceFromMain(liveData: LiveData<T>, owner: LifecycleOwner, function: (T) -> Unit) =
        liveData.observeOnceFromMain(owner, function)
}
