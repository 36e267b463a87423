package io.wondrous.sns.data.model

/**
 * The record of one user following another.
 */
interface SnsFollow {
    val objectId: String
}
