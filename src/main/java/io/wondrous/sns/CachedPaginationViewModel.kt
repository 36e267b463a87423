/*
 * Before invalidating, refresh empties the factory's shared cache.
 */
package io.wondrous.sns

abstract class CachedPaginationViewModel<Data : Any, Factory> : PaginationViewModel<Data, Factory>
    where Factory : CachedPaginationDataSource.Factory<String, Data> {

    constructor(sourceFactory: Factory) : super(sourceFactory)

    constructor(sourceFactory: Factory, pageSize: Int) : super(sourceFactory, pageSize)

    final override fun refresh() {
        // This must come first; otherwise the next loadInitial would find the cache valid and
        // replay stale items.
        sourceFactory.cache.clear()
        super.refresh()
    }
}
