package com.rensavik.android.models.net.conversation

import com.google.gson.annotations.SerializedName
import com.rensavik.android.chat.ChatsInteractor
import com.rensavik.android.models.net.response.FullMemberWrapper

class ConversationList {

    class ConversationWrapper {
        @JvmField
        val conversation: ConversationHead

        constructor(member: FullMemberWrapper.FullMember, message: ConversationLastMessage) {
            this.conversation = ConversationHead(member, message)
        }

        constructor(conversation: ConversationHead) {
            this.conversation = conversation
        }
    }

    private val conversationsMap = HashMap<Long, ConversationWrapper>()
    private val conversationInbox: HashMap<ChatsInteractor.Companion.Inbox, ArrayList<Long>> = hashMapOf(
            ChatsInteractor.Companion.Inbox.ALL to ArrayList(),
            ChatsInteractor.Companion.Inbox.PRIMARY to ArrayList(),
            ChatsInteractor.Companion.Inbox.REQUESTS to ArrayList())

    @JvmField
    val conversations: ArrayList<ConversationWrapper>

    @JvmField
    @SerializedName("unread_count")
    var unreadCount = 0

    constructor() {
        conversations = ArrayList()
    }

    constructor(conversationList: ConversationList,
                inbox: ChatsInteractor.Companion.Inbox) {
        this.conversations = ArrayList(conversationList.conversations)
        addConversations(conversationList.conversations, inbox)

        unreadCount = conversationList.unreadCount
    }

    constructor(conversationList1: ConversationList,
                conversationList2: ConversationList,
                inbox: ChatsInteractor.Companion.Inbox) {
        this.conversations = ArrayList(conversationList1.conversations + conversationList2.conversations)
        addConversations(ArrayList(conversationList1.conversations + conversationList2.conversations), inbox)

        unreadCount = conversationList2.unreadCount
    }

    constructor(conversationWrappers: ArrayList<ConversationWrapper>,
                inbox: ChatsInteractor.Companion.Inbox,
                unreadCount: Int = 0) {
        this.conversations = conversationWrappers
        addConversations(conversationWrappers, inbox)

        this.unreadCount = unreadCount
    }

    fun addConversations(conversationWrapper: ArrayList<ConversationWrapper>, inbox: ChatsInteractor.Companion.Inbox) {
        conversationWrapper.forEach {
            this.addConversation(it, inbox)
        }
    }

    fun addConversation(conversationWrapper: ConversationWrapper, inbox: ChatsInteractor.Companion.Inbox?, index: Int? = null) {
        this.conversationsMap[conversationWrapper.conversation.profile.id] = conversationWrapper
        if (inbox != null) {

            if (index != null) {
                this.conversationInbox[inbox]?.add(index, conversationWrapper.conversation.profile.id)
            } else {
                this.conversationInbox[inbox]?.add(conversationWrapper.conversation.profile.id)
            }
        }
    }

    fun removeConversation(memberId: Long, inbox: ChatsInteractor.Companion.Inbox? = null): Int {
        val convoInbox = inbox ?: this.conversationsMap[memberId]?.conversation?.inbox
        this.conversationsMap.remove(memberId)
        val index = this.conversationInbox[convoInbox]?.indexOf(memberId) ?: -1

        this.conversationInbox[convoInbox]?.remove(memberId)

        return index
    }

    fun getConversationsForInbox(inbox: ChatsInteractor.Companion.Inbox): List<ConversationHead> {
        return this.conversationInbox[inbox]!!.mapNotNull { convoMemberId -> this.conversationsMap[convoMemberId]?.conversation }
    }

    fun getConversationsWithWrappersForInbox(inbox: ChatsInteractor.Companion.Inbox): List<ConversationWrapper> {
        return this.conversationInbox[inbox]!!.mapNotNull { convoMemberId -> this.conversationsMap[convoMemberId]?.conversation }
                .map { ConversationWrapper(it) }
    }

    fun getConversation(memberId: Long): ConversationHead? {
        return this.conversationsMap[memberId]?.conversation
    }

    fun getInboxItemId(inbox: ChatsInteractor.Companion.Inbox, position: Int): Long {
        return this.conversationInbox[inbox]?.get(position)?.let { memberId -> memberId } ?: 0
    }

    fun clearInbox(inbox: ChatsInteractor.Companion.Inbox) {
        this.conversationInbox[inbox]?.clear()
    }

    fun markAllAsRead(inbox: ChatsInteractor.Companion.Inbox? = null) {
        val keyList = inbox?.let { this.conversationInbox[it]!! } ?: this.conversationsMap.keys
        keyList.forEach { memberId ->
            this.conversationsMap[memberId]?.conversation?.unreadCount = 0
        }
    }

    // Orders each inbox by last message date, newest first
    fun sortInbox() {
        this.conversationInbox.keys.forEach { inbox ->
            this.conversationInbox[inbox]?.sortWith { leftHandConversationId, rightHandConversationId ->
                return@sortWith this.conversationsMap[rightHandConversationId]?.conversation?.lastMessage?.dateCreated?.compareTo(this.conversationsMap[leftHandConversationId]?.conversation?.lastMessage?.dateCreated!!)
                        ?: 0
            }
        }
    }

    fun getInboxWithConversation(memberId: Long): ChatsInteractor.Companion.Inbox? {
        return this.conversationInbox.keys.filter { it != ChatsInteractor.Companion.Inbox.ALL }.find {
            this.conversationInbox[it]?.any { it == memberId } ?: false }
    }

    // Returns 0 if already in the inbox, -1 if it was in no inbox, 1 if it was moved from another inbox
    fun moveConversationToInbox(memberId: Long, inbox: ChatsInteractor.Companion.Inbox): Int {
        val currentInbox = this.getInboxWithConversation(memberId)
        val isTheSameInbox = currentInbox?.name == inbox.name
        if (!isTheSameInbox) {
            this.conversationsMap[memberId]?.conversation?.inbox = inbox
            currentInbox?.let {
                this.conversationInbox[currentInbox]?.remove(memberId)
            }

            this.conversationInbox[inbox]?.add(memberId)
            if (this.conversationInbox[ChatsInteractor.Companion.Inbox.ALL]?.contains(memberId) == false) {
                this.conversationInbox[ChatsInteractor.Companion.Inbox.ALL]?.add(memberId)
            }
        }

        val inboxResponse = when {
            currentInbox == inbox -> 0
            currentInbox == null -> -1
            else -> 1
        }

        return inboxResponse
    }
}
