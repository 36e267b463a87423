/*
 * Serves tags by looking up the data source registered for the requested TagsSource in a fixed
 * map. A source with no entry yields an Observable error of UnsupportedOperationException instead
 * of throwing.
 */
package io.wondrous.sns.data

import io.reactivex.Observable

import sns.tags.data.SnsTagsDataSource
import sns.tags.data.SnsTagsRepository
import sns.tags.data.TagsSource
import sns.tags.data.model.Tag

class CompositeTagsRepository(
    private val sources: Map<TagsSource, SnsTagsDataSource>
) : SnsTagsRepository {

    override fun getTags(source: TagsSource): Observable<List<Tag>> {
        return sources[source]?.getTags()
            ?: Observable.error(UnsupportedOperationException("$source not supported"))
    }

}
