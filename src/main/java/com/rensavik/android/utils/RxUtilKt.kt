/*
 * Routes RxJava 2 and RxJava 3 subscriptions through ApiErrorUtil.handleApiError before the caller
 * sees an error. The caller's onError runs only when handleApiError returns false. Each overload
 * wraps the caller's error handler and passes success, completion and items through unchanged. The
 * retry callback goes to handleApiError with every error. subscribeWithApiError applies the same
 * rule to an observer the caller supplies, by wrapping it in a disposable observer.
 */
@file:JvmName("RxUtilKt")

package com.rensavik.android.utils

import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.rxkotlin.subscribeBy

// Shared no-op defaults; Completable.subscribeBy compares against them by identity
private val onNextStub: (Any) -> Unit = {}
private val onErrorStub: (Throwable) -> Unit = {}
private val onCompleteStub: () -> Unit = {}

/**
 * The defaults here are fresh empty lambdas, not the shared stubs, so nothing compares against
 * them. When handleApiError returns true for an error, the error counts as handled and onError is
 * skipped.
 */
fun <T : Any> Single<T>.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onSuccess: (T) -> Unit = {},
		retry: (() -> Unit)? = null
				) =
		subscribeBy(onError = { error ->
			if (ApiErrorUtil.handleApiError(error, retry).not()) {
				onError(error)
			}
		}, onSuccess = { success -> onSuccess(success) })

fun Completable.subscribeBy(
		onError: (Throwable) -> Unit = onErrorStub,
		onComplete: () -> Unit = onCompleteStub,
		retry: (() -> Unit)? = null
		): Disposable {
	return when {
		// With both handlers left at their defaults, the subscription has no handlers at all, so
		// ApiErrorUtil is never consulted and retry is ignored.
		onError == onErrorStub && onComplete == onCompleteStub -> subscribeBy()
		// With only onComplete given, errors reach an empty handler and skip ApiErrorUtil. For
		// example, subscribeBy(onComplete = { done() }) drops any error silently and never uses
		// retry.
		onError == onErrorStub -> subscribeBy(onError = {}, onComplete = { onComplete() })
		else ->
			subscribeBy(onError = { error ->
				if (ApiErrorUtil.handleApiError(error, retry).not()) {
					onError(error)
				}
			},
					onComplete = { onComplete() })
	}
}

/**
 * Every error, handled or not, still ends the stream. onComplete is not called after an error,
 * whatever ApiErrorUtil decides.
 */
fun <T : Any> Observable<T>.subscribeBy(
		onError: (Throwable) -> Unit = onErrorStub,
		onComplete: () -> Unit = onCompleteStub,
		retry: (() -> Unit)? = null,
		onNext: (T) -> Unit = onNextStub
				) =
		subscribeBy(
				onError = { error ->
					if (ApiErrorUtil.handleApiError(error, retry).not()) {
						onError(error)
					}
				},
				onComplete = { onComplete() },
				onNext = { onNext(it) })

fun <T : Any> Flowable<T>.subscribeBy(
		onError: (Throwable) -> Unit = onErrorStub,
		onComplete: () -> Unit = onCompleteStub,
		retry: (() -> Unit)? = null,
		onNext: (T) -> Unit = onNextStub
				) =
		subscribeBy(
				onError = { error ->
					if (ApiErrorUtil.handleApiError(error, retry).not()) {
						onError(error)
					}
				},
				onComplete = { onComplete() },
				onNext = { onNext(it) })

/**
 * The onSuccess default is onNextStub, typed (Any) -> Unit. It is accepted as (T) -> Unit because
 * a function parameter type is contravariant.
 */
fun <T : Any> Maybe<T>.subscribeBy(
		onError: (Throwable) -> Unit = onErrorStub,
		onComplete: () -> Unit = onCompleteStub,
		onSuccess: (T) -> Unit = onNextStub,
		retry: (() -> Unit)? = null
		) =
		subscribeBy(
				onError = { error ->
					if (ApiErrorUtil.handleApiError(error, retry).not()) {
						onError(error)
					}
				},
				onComplete = { onComplete() },
				onSuccess = { onSuccess(it) })

// RxJava 3 forms of the same wrappers: errors go to ApiErrorUtil first, the caller's onError only
// gets those it leaves unhandled. In the Observable/Flowable forms (rx2 too) onNext comes last, so
// a trailing lambda is the item handler, as in rxkotlin.

/** The error handler of the RxJava 3 forms: ApiErrorUtil first, then the caller's onError. */
private fun apiErrors(onError: (Throwable) -> Unit, retry: (() -> Unit)?) =
		io.reactivex.rxjava3.functions.Consumer<Throwable> { error ->
			if (ApiErrorUtil.handleApiError(error, retry).not()) {
				// The same handled-or-forward rule as in the RxJava 2 forms, built as a Consumer
				// so that it fits the subscribe overloads of RxJava 3 directly.
				onError(error)
			}
		}

/**
 * Calls subscribe directly with the success Consumer first and the error Consumer second,
 * following the parameter order of RxJava 3.
 */
fun <T : Any> io.reactivex.rxjava3.core.Single<T>.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onSuccess: (T) -> Unit = {},
		retry: (() -> Unit)? = null
): io.reactivex.rxjava3.disposables.Disposable =
		subscribe({ success -> onSuccess(success) }, apiErrors(onError, retry))

/**
 * Unlike the RxJava 2 Completable form, this one has no stub checks, so every error reaches
 * ApiErrorUtil.
 */
fun io.reactivex.rxjava3.core.Completable.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onComplete: () -> Unit = {},
		retry: (() -> Unit)? = null
): io.reactivex.rxjava3.disposables.Disposable =
		subscribe({ onComplete() }, apiErrors(onError, retry))

fun <T : Any> io.reactivex.rxjava3.core.Observable<T>.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onComplete: () -> Unit = {},
		retry: (() -> Unit)? = null,
		onNext: (T) -> Unit = {}
): io.reactivex.rxjava3.disposables.Disposable =
		subscribe({ onNext(it) }, apiErrors(onError, retry), { onComplete() })

fun <T : Any> io.reactivex.rxjava3.core.Flowable<T>.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onComplete: () -> Unit = {},
		retry: (() -> Unit)? = null,
		onNext: (T) -> Unit = {}
): io.reactivex.rxjava3.disposables.Disposable =
		subscribe({ onNext(it) }, apiErrors(onError, retry), { onComplete() })

fun <T : Any> io.reactivex.rxjava3.core.Maybe<T>.subscribeBy(
		onError: (Throwable) -> Unit = {},
		onComplete: () -> Unit = {},
		onSuccess: (T) -> Unit = {},
		retry: (() -> Unit)? = null
): io.reactivex.rxjava3.disposables.Disposable =
		subscribe({ onSuccess(it) }, apiErrors(onError, retry), { onComplete() })

/**
 * Returns the wrapping DisposableCompletableObserver, not observer. onSubscribe is not forwarded,
 * so observer never receives the Disposable and cannot cancel through it.
 */
fun <E : CompletableObserver> Completable.subscribeWithApiError(observer: E, retry: (() -> Unit)? = null) =
	subscribeWith(object : DisposableCompletableObserver() {
		override fun onComplete() {
			observer.onComplete()
		}

		// An error that ApiErrorUtil handles is never delivered, so observer sees neither
		// onComplete nor onError.
		override fun onError(e: Throwable) {
			if (ApiErrorUtil.handleApiError(e, retry).not()) {
				observer.onError(e)
			}
		}
	})

/**
 * Works like the Completable form. The result is the DisposableSingleObserver wrapper, and
 * observer gets only onSuccess or an unhandled onError.
 */
fun <E : SingleObserver<T>, T : Any> Single<T>.subscribeWithApiError(observer: E, retry: (() -> Unit)? = null) =
	subscribeWith(object : DisposableSingleObserver<T>() {
		override fun onSuccess(t: T) {
			observer.onSuccess(t)
		}

		override fun onError(e: Throwable) {
			if (ApiErrorUtil.handleApiError(e, retry).not()) {
				observer.onError(e)
			}
		}
	})
