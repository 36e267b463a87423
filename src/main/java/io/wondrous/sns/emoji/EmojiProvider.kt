package io.wondrous.sns.emoji

/**
 * Implementations of this interface initialize their corresponding emoji library.
 *
 * @see AndroidXEmojiProvider
 * @see CollectionEmojiProvider
 */
interface EmojiProvider
