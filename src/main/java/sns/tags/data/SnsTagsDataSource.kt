/*
 * Source of tags, emitted as an Observable stream of tag lists.
 */
package sns.tags.data

import io.reactivex.Observable

import sns.tags.data.model.Tag

interface SnsTagsDataSource {

    fun getTags(): Observable<List<Tag>>
}
