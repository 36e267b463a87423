package io.wondrous.sns.emoji

/**
 * [EmojiProvider] used to initialize the list of [EmojiProvider]s
 */
class CollectionEmojiProvider(val providers: Collection<EmojiProvider>) : EmojiProvider {
    /**
     * Wraps the varargs array as a list so providers can be passed inline.
     */
    constructor(vararg provider: EmojiProvider) : this(provider.asList())
}
