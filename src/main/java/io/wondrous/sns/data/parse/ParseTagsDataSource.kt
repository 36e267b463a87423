/*
 * Serves the tag list from a single-item cache, falling back to a Parse function call whose
 * converted result is written into that cache.
 */
package io.wondrous.sns.data.parse

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.wondrous.sns.api.parse.ParseVideoApi
import io.wondrous.sns.api.parse.request.ParseFunctionRequest
import io.wondrous.sns.data.parse.converters.ParseConverter
import io.wondrous.sns.repo.SingleItemCache
import sns.tags.data.SnsTagsDataSource
import sns.tags.data.model.Tag

class ParseTagsDataSource(
    api: ParseVideoApi,
    cacheFactory: SingleItemCache.Factory,
    private val converter: ParseConverter
) : SnsTagsDataSource {

    private val cacheStore = SingleItemCache<List<Tag>>()
    /**
     * Single.just holds the cache object rather than its contents, so the validity check runs
     * again on every subscription.
     */
    private val localTags = Single.just(cacheStore)
        .filter { it.isCacheValid() }
        .map { it.mCached.get() as List<Tag> }
    /**
     * This chain is cold: each subscription sends a fresh request on the io scheduler.
     */
    private val refreshTags = ParseFunctionRequest<Any>("sns-video:getTags")
       .single(api.parseClient)
        .subscribeOn(Schedulers.io())
        .map(converter::convertTags)
        .doOnSuccess(cacheStore::put)

    /**
     * An invalid cache leaves localTags empty, which triggers the network fetch.
     */
    override fun getTags(): Observable<List<Tag>> = localTags
        .switchIfEmpty(refreshTags)
        .toObservable()

}
