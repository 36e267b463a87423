/*
 * Singleton events store that hands every call straight to the injected EventsDao; the only
 * adaptation is turning the DAO's synchronous write into a Completable.
 */
package sns.data.db.events

import io.reactivex.internal.operators.completable.CompletableFromAction
import io.wondrous.sns.data.model.userids.TmgUserId

import java.util.ArrayList

import javax.inject.Inject
import javax.inject.Singleton

import sns.experimental.SnsInternal

@Singleton
@SnsInternal
class TmgEventsDbDataStore @Inject constructor(val dao: EventsDao) : TmgEventsDataStore {

    /**
     * The DAO write runs only when the returned Completable is subscribed, on the subscribing
     * thread, and each subscription writes again.
     */
    override fun addOrUpdateEvent(event: SnsClientEventEntity) = CompletableFromAction { dao.addOrUpdateEventSync(event) }

    override fun getEvents(limit: Int, @TmgUserId userId: String) = dao.getEvents(limit, userId)

    override fun removeEvents(ids: ArrayList<String>) = dao.removeEvents(ids)

    override fun flushOngoingEvents(@TmgUserId userId: String) = dao.flushOngoingEvents(userId)
}
