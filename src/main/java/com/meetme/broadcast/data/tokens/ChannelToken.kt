package com.meetme.broadcast.data.tokens

/**
 * A token granting access to a channel.
 */
sealed class ChannelToken {

    object DISABLED : ChannelToken() {
        /**
         * Never valid.
         */
        override val isValid = false
    }

    /**
     * Whether this token is currently usable. For example, expired
     * tokens will return false.
     */
    abstract val isValid: Boolean
}
