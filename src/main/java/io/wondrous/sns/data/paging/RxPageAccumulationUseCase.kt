package io.wondrous.sns.data.paging

import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.wondrous.sns.data.common.SnsPagedCollection

/**
 * Recursively iterate through paginated collection to accumulate all data
 */
class RxPageAccumulationUseCase<T : Any>(private val pageSupplier: PageSupplier<T>) {

    fun interface PageSupplier<T : Any> {
        fun loadPage(nextCursor: String?) : Single<SnsPagedCollection<T>>
    }

    /**
     * Pages load strictly in sequence, since each request needs the previous cursor; one failed
     * page fails the whole result.
     */
    private fun loadPages(cursor: String? = null): Single<List<T>> {
        return pageSupplier.loadPage(cursor)
                .flatMap(this::nextPages)
    }
    private fun nextPages(collection: SnsPagedCollection<T>) : Single<List<T>> {
        // A null cursor ends the recursion.
        return collection.cursor?.let {
            Single.zip(
                    Single.just(collection.items),
                    loadPages(it),
                    BiFunction<List<T>, List<T>, List<T>> {
                        // Pages keep the server's order: pages A, B, C yield A + B + C.
                        priorItems: List<T>, nextItems: List<T> -> priorItems + nextItems }
            )
        } ?: Single.just(collection.items)
    }

    fun getAll() : Single<List<T>> = loadPages()
}
