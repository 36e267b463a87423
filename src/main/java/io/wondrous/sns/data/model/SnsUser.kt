package io.wondrous.sns.data.model

/**
 * A live-SDK user, known by its id.
 */
interface SnsUser {
    val objectId: String
}
