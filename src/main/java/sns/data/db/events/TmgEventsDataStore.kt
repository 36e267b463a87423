/*
 * Storage contract for client events, with each operation returning an RxJava type: events are
 * written one at a time, read back per user with a count limit, removed by id, and flushed per
 * user with an integer result.
 */
package sns.data.db.events

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.wondrous.sns.data.model.userids.TmgUserId

import java.util.ArrayList

import sns.experimental.SnsInternal

@SnsInternal
interface TmgEventsDataStore {

    fun addOrUpdateEvent(event: SnsClientEventEntity): CompletableFromAction
    fun getEvents(limit: Int, @TmgUserId userId: String): Observable<List<JsonClientEvent>>
    fun removeEvents(ids: ArrayList<String>): Single<Int>
    fun flushOngoingEvents(@TmgUserId userId: String): Single<Int>
}
