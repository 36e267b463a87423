/*
 * Implements the database component by hand: its fields hold Dagger providers that the caller
 * wires up. Each accessor either reads one of those providers or derives a DAO from the shared
 * database provider. All three lateinit providers must be assigned before any accessor runs, or
 * Kotlin throws on access.
 */
package sns.data.db

import android.content.Context
import dagger.internal.DaggerGenerated
import dagger.internal.Preconditions
import dagger.internal.Provider
import sns.data.db.bingo.BingoDao
import sns.data.db.events.TmgEventsDataStore
import sns.data.db.events.TmgEventsDbDataStore
import sns.data.db.internal.SnsDatabase
import sns.data.db.profile.ProfileDao
import sns.data.db.sharedchat.SharedChatDao
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.subs.SubscriptionsDao

@DaggerGenerated
class DaggerSnsDatabaseComponent {

  class Builder : SnsDatabaseComponent.Builder() {
    @JvmField
    var context: Context? = null
  }

  class SnsDatabaseComponentImpl : SnsDatabaseComponent {
    /**
     * Source of the database for every DAO accessor and for the other two providers.
     */
    lateinit var providesRoomDatabaseProvider: Provider<SnsDatabase>

    lateinit var tmgEventsDbDataStoreProvider: Provider<TmgEventsDbDataStore>

    lateinit var subscriptionsDaoProvider: Provider<SubscriptionsDao>

    override fun eventsDataStore(): TmgEventsDataStore {
      return tmgEventsDbDataStoreProvider.get()
    }

    override fun subscriptionsDao(): SubscriptionsDao {
      return subscriptionsDaoProvider.get()
    }

    /**
     * Asks the database for its DAO on each call; checkNotNullFromProvides throws if the DAO comes
     * back null.
     */
    override fun bingoDao(): BingoDao {
      val database = providesRoomDatabaseProvider.get()
      val dao = database.bingoDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    override fun profileDao(): ProfileDao {
      val database = providesRoomDatabaseProvider.get()
      val dao = database.profileDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    override fun sharedChatDao(): SharedChatDao {
      val database = providesRoomDatabaseProvider.get()
      val dao = database.sharedChatDao()
      Preconditions.checkNotNullFromProvides(dao)
      return dao
    }

    /**
     * Builds a new storage object on each call, around the shared database.
     */
    override fun sharedChatLocalStorage(): TmgSharedChatLocalStorage {
      return TmgSharedChatLocalStorage(providesRoomDatabaseProvider.get())
    }
  }
}
