/*
 * Stores shared-chat data through the database's shared-chat and profile DAOs. insertConversations
 * writes profiles, messages, conversations and user refs in one transaction, so a failing insert
 * rolls back the whole batch. The single-table insert helpers and the inbox clearing open no
 * transaction of their own, which leaves order and atomicity to the caller.
 */
package sns.data.db.sharedchat

import javax.inject.Inject
import sns.data.db.internal.SnsDatabase
import sns.data.db.profile.ProfileDao
import sns.data.db.profile.ProfilePartial
import sns.experimental.SnsInternal

@SnsInternal
class TmgSharedChatLocalStorage @Inject internal constructor(val db: SnsDatabase) {
    /**
     * Both DAOs come from the same database, so their writes share its transactions.
     */
    internal val chatDao: SharedChatDao = db.sharedChatDao()
    internal val userDao: ProfileDao = db.profileDao()

    fun insertConversations(conversations: List<TmgSharedChatConversation>,
                            profiles: List<ProfilePartial>,
                            messages: List<TmgDbSharedChatMessage>,
                            userRefs: List<TmgSharedChatUserRef>) {
        db.runInTransaction(Runnable {
            // Parents first: messages reference profiles, conversations reference messages
            userDao.insertOrUpdate(profiles)
            chatDao.insert(*messages.toTypedArray())
            chatDao.insert(*conversations.toTypedArray())
            chatDao.insert(*userRefs.toTypedArray())
        })
    }

    /**
     * Drops the stored inbox requests and their user refs (refs first, while the requests still
     * name them). The caller holds the transaction.
     */
    fun clearAllDataFromChatInboxUserRefAndInbox() {
        chatDao.deleteAllInboxRequestsCrossReferences()
        chatDao.deleteAllInboxRequests()
    }

    /**
     * Conversations need their last message already stored, or the foreign key rejects the insert;
     * insertIntoInboxChats supplies it.
     */
    fun insertIntoSharedChat(conversations: List<TmgSharedChatConversation>) = chatDao.insert(*conversations.toTypedArray())

    fun insertIntoInboxMembers(profiles: List<ProfilePartial>) = userDao.insertOrUpdate(profiles)

    fun insertIntoInboxChats(messages: List<TmgDbSharedChatMessage>) = chatDao.insert(*messages.toTypedArray())

    fun insertIntoInboxUserRef(userRefs: List<TmgSharedChatUserRef>) = chatDao.insert(*userRefs.toTypedArray())
}
