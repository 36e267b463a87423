/*
 * Pages active battles from BattlesRepository, using each collection's score as the next page key
 * and reporting progress through PaginationStatus. loadInitial requests cursor "0", loadAfter
 * requests the stored score, and both block on the repository's first emission. Battles already
 * delivered are kept in a set so later pages drop duplicates; invalidate clears that set.
 */
package io.wondrous.sns.feed2

import androidx.paging.DataSource
import androidx.paging.PageKeyedDataSource

import io.wondrous.sns.data.BattlesRepository
import io.wondrous.sns.data.ScoredCollection
import io.wondrous.sns.data.model.battles.SnsBattle
import io.wondrous.sns.data.paging.PaginationStatus
import io.wondrous.sns.data.paging.PaginationStatusDataSource
import io.wondrous.sns.data.rx.Result

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Loading data from [BattlesRepository]
 */
class SnsDataSourceLiveFeedBattles(
        val battlesRepository: BattlesRepository,
        callback: PaginationStatusDataSource.StatusCallback
) : PaginationStatusDataSource<String, SnsBattle>(callback) {

    // We keep reference of loaded items to avoid duplications.
    val loadedItems = HashSet<SnsBattle>()

    override fun invalidate() {
        super.invalidate()
        loadedItems.clear()
    }

    override fun loadInitial(params: PageKeyedDataSource.LoadInitialParams<String>, callback: PageKeyedDataSource.LoadInitialCallback<String, SnsBattle>) {
        updateStatus(PaginationStatus.Loading)
        when (val requestResult = request("0")) {
            is Result.Success -> {
                val page = requestResult.value
                val score = page.score
                // A score of "0" would make the next key point back at the first page, which
                // loadAfter rejects, so it is reported as an error and no result is delivered.
                if (score == "0") {
                    updateStatus(PaginationStatus.Error(
                            IllegalStateException("ScoredCollection returned score=0 after loadInitial")
                    ))
                    return
                }
                val items = page.items
                loadedItems.addAll(items)
                // There is no previous key because backward paging is unused; the score becomes
                // the key for the first loadAfter.
                callback.onResult(items, null, score)
                if (items.isNotEmpty()) {
                    updateStatus(PaginationStatus.NotEmpty)
                } else {
                    updateStatus(PaginationStatus.Empty)
                }
            }
            is Result.Failure -> updateStatus(PaginationStatus.Error(requestResult.exception))
        }
    }

    override fun loadBefore(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, SnsBattle>) {
        // `loadBefore` is never called
    }

    override fun loadAfter(params: PageKeyedDataSource.LoadParams<String>, callback: PageKeyedDataSource.LoadCallback<String, SnsBattle>) {
        // Key "0" would re-request the first page, so only an error status is sent and the
        // callback gets no result.
        if ("0" == params.key) {
            updateStatus(PaginationStatus.Error(IllegalArgumentException("Trying to fetch the initial page from loadAfter()")))
        } else {
            when (val requestResult = request(params.key)) {
                is Result.Success -> {
                    // Only unseen battles are passed on; if all are duplicates, an empty page is
                    // still delivered with the new score as the next key.
                    val newItems = requestResult.value.items.filterNot { loadedItems.contains(it) }
                    loadedItems.addAll(newItems)
                    callback.onResult(newItems, requestResult.value.score)
                }
                is Result.Failure -> updateStatus(PaginationStatus.Error(requestResult.exception))
            }
        }
    }

    /**
     * Wraps success in Result.success and any error in Result.fail, then blocks the calling thread
     * until the first emission.
     */
    fun request(cursor: String, vararg tags: String): Result<ScoredCollection<SnsBattle>> {
        return battlesRepository
                .getActivesBattles(cursor, *tags)
                .map { Result.success(it) }
                .onErrorResumeNext(Result.fail<ScoredCollection<SnsBattle>>())
                .blockingFirst()
    }

    /**
     * Gives each new data source the shared repository plus the caller's status callback.
     */
    @Singleton
    class Factory @Inject constructor(
            val battlesRepository: BattlesRepository
    ) : PaginationStatusDataSource.Factory<String, SnsBattle>() {
        override fun create(callback: PaginationStatusDataSource.StatusCallback): DataSource<String, SnsBattle> {
            return SnsDataSourceLiveFeedBattles(battlesRepository, callback)
        }
    }
}
