package io.wondrous.sns.conversation;

/**
 * Declares no fields or methods, so instances carry no state of their own.
 */
public class ChatMessage {
}
