/*
 * Supplies pages of dates from NextDateRepository to the cached pagination base. The first page is
 * requested without a key, and later pages with the String key taken from the previous page's
 * nextPage.
 */
package io.wondrous.sns.nextdate

import io.reactivex.Single
import io.wondrous.sns.data.NextDateRepository
import io.wondrous.sns.data.model.SnsDateData
import io.wondrous.sns.data.model.SnsNextDateDatesPage
import io.wondrous.sns.paging.CachedPaginationDataSource
import io.wondrous.sns.paging.PagesCache

class DatesDataSource(
    private val repository: NextDateRepository,
    cache: PagesCache<String, SnsDateData>
) : CachedPaginationDataSource<String, SnsDateData, SnsNextDateDatesPage>(
    cache
) {

    class Factory(
        private val repository: NextDateRepository

    ) : CachedPaginationDataSource.Factory<String, SnsDateData>() {

        /**
         * Each instance shares the factory's repository but uses the cache passed in by the base
         * factory.
         */
        override fun newInstance(cache: PagesCache<String, SnsDateData>) =
            DatesDataSource(
                repository,
                cache
            )
    }

    override fun getInitPageSingle(loadSize: Int): Single<SnsNextDateDatesPage> {
        return repository.getDates(loadSize)
    }

    override fun getPageSingle(loadSize: Int, pageKey: String): Single<SnsNextDateDatesPage> {
        return repository.getDates(loadSize, pageKey)
    }

    override fun getPageResult(page: SnsNextDateDatesPage): List<SnsDateData> {
        return page.list
    }

    /**
     * A page's nextPage becomes the key for the next getPageSingle call; it may be null.
     */
    override fun getNextPageKey(page: SnsNextDateDatesPage): String? {
        return page.nextPage
    }
}
