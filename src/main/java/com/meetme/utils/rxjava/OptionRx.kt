/*
 * Unwraps an option stream by chaining a filter passing only Some values into a map extracting
 * each held value.
 */
package com.meetme.utils.rxjava

import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import sns.option.Option

/**
 * Emits only the values of defined options, skipping the empty ones.
 */
fun <T : Any> Observable<Option<T>>.defined(): ObservableMap<Option<T>, T> {
    // Runs first so that the cast below never meets an empty option.
    val filter = ObservableFilter(this, Predicate<Option<T>> { it is Option.Some })
    return ObservableMap(filter, Function<Option<T>, T> { (it as Option.Some<T>).get() })
}
