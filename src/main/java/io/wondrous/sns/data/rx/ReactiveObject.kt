/*
 * Merges a source stream with a subclass's patch streams into one shared stream of patched values,
 * built once on first request.
 */
package io.wondrous.sns.data.rx

import io.reactivex.Observable
import sns.option.Option
import sns.option.toOption

abstract class ReactiveObject<T>(private val source: Observable<T>) {

    abstract fun patches(): List<Observable<Patch<T>>>

    fun observable(): Observable<T> = compositeSource

    private val compositeSource: Observable<T> by lazy {
        Observable.combineLatest(createSources(source), PatchFunctionCombiner<T>())
            .distinctUntilChanged()
            .replay()
            .refCount()
    }

    private fun createSources(item: Observable<T>): List<Observable<Any>> {
        val observables = mutableListOf<Observable<Any>>()
        observables.add(item as Observable<Any>)
        // Each patch stream starts with None so that combineLatest can emit as soon as the source
        // emits, before any patch arrives.
        patches().forEach { observables.add(it.map { patch -> patch.toOption() }.startWith(Option.None) as Observable<Any>) }

        return observables
    }

}
