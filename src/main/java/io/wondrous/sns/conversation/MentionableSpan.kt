package io.wondrous.sns.conversation

/**
 * Marks a span of the input text that stands for a mention. A backspace right after such a span
 * removes the whole mention (ConversationInputFragment's key listener).
 */
interface MentionableSpan
