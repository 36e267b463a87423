package com.rensavik.feature.chat.domain.model.buzz

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import com.rensavik.feature.chat.data.buzz.BuzzMessage

/**
 * Holds buzz messages in memory, without a local or remote data source.
 */
object BuzzMessageController {

    private val _buzzMessages = mutableStateOf<Map<Long, BuzzMessage>>(emptyMap())
    private val buzzMessagesState = derivedStateOf {
        _buzzMessages.value.values.sortedBy { it.createdAt }
    }
    val buzzMessages: List<BuzzMessage>
        get() = buzzMessagesState.value

    fun getUnreadBuzzCount(): Int {
        val map = _buzzMessages.value
        if (map.isEmpty()) return 0
        return map.values.count { it.messageReadAt == null }
    }
}
