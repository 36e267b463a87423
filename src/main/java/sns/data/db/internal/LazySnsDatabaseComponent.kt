/*
 * Defers building the real database component until the first accessor is called, then routes
 * every DAO and store request through that one shared instance.
 */
package sns.data.db.internal

import android.content.Context

import sns.data.db.SnsDatabaseComponent
import sns.data.db.bingo.BingoDao
import sns.data.db.events.TmgEventsDataStore
import sns.data.db.profile.ProfileDao
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.subs.SubscriptionsDao

/**
 * Proxy class implementing lazy delegated access to SnsDatabaseComponent
 */
internal class LazySnsDatabaseComponent(context: Context) : SnsDatabaseComponent {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers get one instance; if
     * createInstance throws, the next access tries again, and the context stays referenced by the
     * initializer until creation succeeds.
     */
    val component: SnsDatabaseComponent by lazy {
        SnsDatabaseProxy.createInstance(context)
    }

    override fun sharedChatDao() = component.sharedChatDao()

    override fun bingoDao(): BingoDao {
        return component.bingoDao()
    }

    override fun eventsDataStore(): TmgEventsDataStore {
        return component.eventsDataStore()
    }

    override fun profileDao(): ProfileDao {
        return component.profileDao()
    }

    override fun subscriptionsDao(): SubscriptionsDao {
        return component.subscriptionsDao()
    }

    override fun sharedChatLocalStorage(): TmgSharedChatLocalStorage {
        return component.sharedChatLocalStorage()
    }
}
