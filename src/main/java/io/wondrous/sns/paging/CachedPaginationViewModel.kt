/*
 * Ties refreshing a string-keyed paged list to its factory's page cache.
 */
package io.wondrous.sns.paging

abstract class CachedPaginationViewModel<Data : Any, Factory : CachedPaginationDataSource.Factory<String, Data>> :
    PaginationViewModel<Data, Factory> {

    constructor(sourceFactory: Factory) : super(sourceFactory)

    constructor(sourceFactory: Factory, pageSize: Int) : super(sourceFactory, pageSize)

    final override fun refresh() {
        // The cache is cleared before invalidating, or the new source would find it valid and
        // replay the old pages.
        sourceFactory.cache.clear()
        super.refresh()
    }
}
