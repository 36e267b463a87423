package io.wondrous.sns.data.model.polls

import java.util.UUID

/**
 * Option used in Polls
 * @param id is a random key. It does not needs to be given by the caller.
 * @param name any name, any length
 */
data class Option (
        val id: String = UUID.randomUUID().toString(),
        var name: String,
        var score: Int = 0
){}
