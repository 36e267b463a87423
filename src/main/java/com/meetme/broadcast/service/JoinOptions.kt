package com.meetme.broadcast.service

/**
 * Parameters for joining a channel.
 */
data class JoinOptions @JvmOverloads constructor(
    val channel: String,
    val uid: Int,
    val joinToken: String? = null,
    val sharedSecret: String? = null
)
