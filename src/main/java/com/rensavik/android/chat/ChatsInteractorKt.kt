/*
 * Adds chat message helpers: one classifies a message's emoji content and caches the result, and
 * the others test its delivery state. processEmojis returns its receiver so calls can be chained.
 */
@file:JvmName("ChatsInteractorKt")

package com.rensavik.android.chat

import android.os.Build
import android.text.Spannable

import androidx.emoji.text.EmojiCompat
import androidx.emoji.text.EmojiSpan

import com.rensavik.android.domain.chat.ConversationsRepository
import com.rensavik.android.models.net.conversation.ChatMessage
import com.rensavik.android.models.net.conversation.EmojiProcessingResult
import com.rensavik.android.models.net.conversation.Message
import com.rensavik.android.models.net.conversation.MessageState

fun <T : ChatMessage> T.processEmojis(): T {
    // The work runs only while no result is cached, so repeat calls do nothing; data must be
    // non-null here or the !! throws.
    if (emojiProcessingResult == null) {
        // Below KitKat, or when EmojiCompat returns no Spannable, the result is IRRELEVANT and
        // processedData is not set.
        emojiProcessingResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            EmojiCompat.get()
                    .process(data!!)
                    .let { it as? Spannable }
                    ?.apply { processedData = this }
                    ?.let {
                        val emojiSpans = it.getSpans(
                                0,
                                it.lastIndex,
                                EmojiSpan::class.java
                        )
                        // SINGLE_EMOJI only when exactly one emoji span covers the text from 0 to
                        // its length, so text followed by an emoji gives OTHER.
                        if (emojiSpans.size == 1
                                && it.getSpanStart(emojiSpans.first()) == 0
                                && it.getSpanEnd(emojiSpans.first()) == it.length)
                            EmojiProcessingResult.SINGLE_EMOJI
                        else EmojiProcessingResult.OTHER
                    }
                    ?: EmojiProcessingResult.IRRELEVANT
        } else EmojiProcessingResult.IRRELEVANT
    }
    return this
}

fun ConversationsRepository.ConversationItem.MessageItem.isOnline() = message.isOnline()

/**
 * Read and LastRead count as online too, while isRead accepts only those two states.
 */
fun Message<*>.isOnline() = messageState in arrayOf(MessageState.Online, MessageState.Read, MessageState.LastRead)

fun Message<*>.isRead() = messageState == MessageState.LastRead || messageState == MessageState.Read
