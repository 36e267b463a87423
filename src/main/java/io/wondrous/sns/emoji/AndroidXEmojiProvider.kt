package io.wondrous.sns.emoji

import androidx.emoji.text.EmojiCompat

/**
 * Provides emojis using the external androidx library
 */
class AndroidXEmojiProvider(config: EmojiCompat.Config) : EmojiProvider {
    /**
     * Constructing this provider initializes the global EmojiCompat instance as a side effect.
     */
    init {
        EmojiCompat.init(config)
    }
}
