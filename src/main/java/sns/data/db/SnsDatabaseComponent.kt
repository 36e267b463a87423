/*
 * Lists the database-backed objects that callers can get from one component instance: the events
 * store, the subscription DAO, and the bingo, profile and shared-chat access.
 */
package sns.data.db

import javax.inject.Singleton
import dagger.Component
import sns.data.db.bingo.BingoDao
import sns.data.db.events.TmgEventsDataStore
import sns.data.db.profile.ProfileDao
import sns.data.db.sharedchat.SharedChatDao
import sns.data.db.sharedchat.TmgSharedChatLocalStorage
import sns.data.db.subs.SubscriptionsDao
import sns.experimental.SnsInternal

/**
 * A dagger component provider for some of our database objects.
 */
@Singleton
@Component
@SnsInternal
interface SnsDatabaseComponent {
    /**
     * Empty builder type; the implementation's builder adds a context field.
     */
    @Component.Builder
    abstract class Builder

    fun eventsDataStore(): TmgEventsDataStore
    fun subscriptionsDao(): SubscriptionsDao
    fun bingoDao(): BingoDao
    fun profileDao(): ProfileDao
    fun sharedChatDao(): SharedChatDao
    fun sharedChatLocalStorage(): TmgSharedChatLocalStorage

    companion object;
}
