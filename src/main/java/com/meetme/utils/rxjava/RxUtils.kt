package com.meetme.utils.rxjava

import io.reactivex.BackpressureStrategy
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import io.wondrous.sns.data.rx.Result
import java.util.concurrent.TimeUnit
import sns.option.Option
import sns.option.toOption as optionOf

/**
 * An error becomes a fail value, after which the stream completes.
 */
fun <T : Any> Observable<T>.toResult(): Observable<Result<T>> = this
    .map { Result.success(it) }
    .onErrorReturn { Result.fail(it) }

fun <T : Any> Observable<Result<T>>.success(): Observable<T> = this
    .filter { it.isSuccess }
    .map { it.getOrThrow() }

fun <T : Any> Observable<Result<T>>.error(): Observable<Throwable> = this
    .filter { !it.isSuccess }
    .map { (it as Result.Failure).exception }

/**
 * A false value still disposes the previous inner stream, so the output goes quiet instead of
 * holding stale data.
 */
fun <T> Observable<Boolean>.switchIfTrueOrEmpty(onTrue: () -> Observable<T>): Observable<T> {
    return switchMap { if (it) onTrue() else Observable.empty() }
}

fun <T> Observable<Boolean>.switchIfTrueOrElseEmptyOption(
    onTrue: () -> Observable<Option<T>>
): Observable<Option<T>> {
    // undefined lets downstream clear its state when the flag turns false.
    return switchMap { if (it) onTrue() else Observable.just(Option.undefined()) }
}

fun Observable<Boolean>.switchIfTrue(onTrue: () -> Observable<Boolean>): Observable<Boolean> {
    return switchMap { if (it) onTrue() else Observable.just(false) }
}

fun <T> switchIfFalseOrElseEmpty(
    flag: Observable<Boolean>,
    onFalse: () -> Observable<T>
): Observable<T> {
    return flag.switchMap { if (!it) onFalse() else Observable.empty() }
}

fun <T, V> Observable<Option<T>>.switchIfDefinedOrElseEmpty(onDefined: (T) -> Observable<V>): Observable<V> {
    return switchMap { if (it.isDefined) onDefined(it.get()) else Observable.empty() }
}

fun <T, V> Observable<Option<T>>.switchIfDefinedOrElseEmptyOption(onDefined: (T) -> Observable<Option<V>>): Observable<Option<V>> {
    return switchMap {
        if (it.isDefined) onDefined(it.get()) else Observable.just(Option.undefined())
    }
}

/**
 * LATEST drops flag values that arrive while downstream is busy. switchMap cancels the earlier
 * inner Flowable on each new value.
 */
fun <T, V> Observable<Option<T>>.switchFlowableIfDefinedOrElseEmpty(onFlowableDefined: (T) -> Flowable<V>): Flowable<V> =
    this.toFlowable(BackpressureStrategy.LATEST).switchMap { option ->
        if (option.isDefined) onFlowableDefined(option.get()) else Flowable.empty()
    }

fun <T> switchFlowableIfTrueOrEmpty(flag: Observable<Boolean>, onTrue: () -> Flowable<T>): Flowable<T> {
    return flag.toFlowable(BackpressureStrategy.LATEST)
        .switchMap { if (it) onTrue() else Flowable.empty() }
}

fun <T, V> Observable<Option<T>>.mapIfDefinedOrElseEmptyOption(onDefined: (T) -> V): Observable<Option<V>> = this.map {
    if (it.isDefined) Option.defined(onDefined(it.get())) else Option.undefined()
}

fun <T> toObservable(value: T?): Observable<T> {
    return if (value == null) Observable.empty() else Observable.just(value)
}

/** Receiver form of [toObservable]: one item, or empty for null. */
@JvmName("toObservableOf")
fun <T> T?.toObservable(): Observable<T> = toObservable(this)

/** Call form of [switchIfTrueOrEmpty]: `switchIfTrueOrEmpty(flag) { ... }`. */
@JvmName("switchIfTrueOrEmptyOf")
fun <T> switchIfTrueOrEmpty(flag: Observable<Boolean>, onTrue: () -> Observable<T>): Observable<T> =
    flag.switchIfTrueOrEmpty(onTrue)

/** Call form of [switchIfTrue]: `switchIfTrue(flag) { ... }`. */
@JvmName("switchIfTrueOf")
fun switchIfTrue(flag: Observable<Boolean>, onTrue: () -> Observable<Boolean>): Observable<Boolean> =
    flag.switchIfTrue(onTrue)

/** Call form of [switchIfDefinedOrElseEmpty]: `switchIfDefinedOrElseEmpty(source) { ... }`. */
@JvmName("switchIfDefinedOrElseEmptyOf")
fun <T, V> switchIfDefinedOrElseEmpty(source: Observable<Option<T>>, onDefined: (T) -> Observable<V>): Observable<V> =
    source.switchIfDefinedOrElseEmpty(onDefined)

/** Call form of [switchIfDefinedOrElseEmptyOption]. */
@JvmName("switchIfDefinedOrElseEmptyOptionOf")
fun <T, V> switchIfDefinedOrElseEmptyOption(
    source: Observable<Option<T>>,
    onDefined: (T) -> Observable<Option<V>>
): Observable<Option<V>> = source.switchIfDefinedOrElseEmptyOption(onDefined)

/** Receiver form of [switchIfFalseOrElseEmpty]. */
@JvmName("switchIfFalseOrElseEmptyOf")
fun <T> Observable<Boolean>.switchIfFalseOrElseEmpty(onFalse: () -> Observable<T>): Observable<T> =
    switchIfFalseOrElseEmpty(this, onFalse)

/** Receiver form of [switchFlowableIfTrueOrEmpty]. */
@JvmName("switchFlowableIfTrueOrEmptyOf")
fun <T> Observable<Boolean>.switchFlowableIfTrueOrEmpty(onTrue: () -> Flowable<T>): Flowable<T> =
    switchFlowableIfTrueOrEmpty(this, onTrue)

/** Receiver form of [trueOrEmpty]. */
@JvmName("trueOrEmptyOf")
fun Boolean?.trueOrEmpty(): Observable<Boolean> = trueOrEmpty(this)

fun trueOrEmpty(flag: Boolean?): Observable<Boolean> {
    // Both null and false give an empty stream.
    return if (flag == true) Observable.just(flag) else Observable.empty<Boolean>()
}

fun Completable.andThenJust(value: Any) = this.andThen(Single.just(value))

operator fun CompositeDisposable.plusAssign(disposable: Disposable) {
    add(disposable)
}

fun <T : Any> Single<T>.toResult(): Single<Result<T>> = this
        .map { Result.success(it) }
        .onErrorReturn { Result.fail(it) }

/** Pushes [Unit] into any subject that takes it (a `Subject<Any>` click stream too). */
fun Subject<in Unit>.emit() {
    onNext(Unit)
}

/** Call form of [emit]: `emit(clicks)`. */
@JvmName("emitUnit")
fun emit(subject: Subject<Unit>) = subject.emit()

/** Pushes [value] into [subject]: `emit(settings, enabled)`. */
@JvmName("emitValue")
fun <T : Any> emit(subject: Subject<T>, value: T) = subject.onNext(value)

/**
 * Emits nothing until every source has emitted at least once. Any value that isn't exactly true
 * counts as false.
 */
fun latestAllTrue(vararg args: Observable<Boolean>): Observable<Boolean> =
    Observable.combineLatest(args.toList()) { arr: Array<Any?> ->
        arr.all { it == true }
    }

fun now(): Long =
    Schedulers.computation().now(TimeUnit.MILLISECONDS)

// Shared ticker emitting once per second on the computation scheduler.
private val interval = Observable.interval(0L, 1L, TimeUnit.SECONDS, Schedulers.computation())
/**
 * map {} turns each tick into Unit, and share() lets every subscriber use one timer. The timer
 * starts with the first subscriber, stops when the last one disposes, and starts again from zero
 * after that.
 */
private val shared = interval.map {}.share()

/**
 * Drops the values, keeping only the fact that something happened.
 */
fun <T : Any> Observable<T>.toUnit(): Observable<Unit> = map { Unit }

/**
 * The latest value of each stream, paired; emits once both have emitted.
 */
fun <T : Any, U : Any> Observable<T>.combineWith(other: Observable<U>): Observable<Pair<T, U>> =
    Observable.combineLatest(this, other, BiFunction { t: T, u: U -> t to u })

/**
 * The latest value of each stream, combined by [combiner]; emits once both have emitted.
 */
fun <T : Any, U : Any, R : Any> Observable<T>.combineWith(other: Observable<U>, combiner: (T, U) -> R): Observable<R> =
    Observable.combineLatest(this, other, BiFunction { t: T, u: U -> combiner(t, u) })

/**
 * An error is passed to [onError] and the stream completes instead.
 */
fun <T : Any> Observable<T>.onErrorComplete(onError: (Throwable) -> Unit = {}): Observable<T> =
    onErrorResumeNext { error: Throwable ->
        onError(error)
        Observable.empty<T>()
    }

fun <T : Any> Flowable<T>.onErrorComplete(onError: (Throwable) -> Unit = {}): Flowable<T> =
    onErrorResumeNext { error: Throwable ->
        onError(error)
        Flowable.empty<T>()
    }

/**
 * Maps each value and skips the ones that map to null.
 */
fun <T : Any, R : Any> Observable<T>.mapNotNull(mapper: (T) -> R?): Observable<R> =
    flatMap { value -> mapper(value)?.let { Observable.just(it) } ?: Observable.empty() }

/**
 * Each value is a delay (in [unit], seconds by default); emits once that delay has passed. A new
 * value restarts the wait.
 */
fun Observable<Long>.timer(unit: TimeUnit = TimeUnit.SECONDS): Observable<Long> =
    switchMap { delay -> Observable.timer(delay, unit) }

/** Null becomes an empty option. */
fun <T> T?.toOption(): Option<T> = optionOf(this)
