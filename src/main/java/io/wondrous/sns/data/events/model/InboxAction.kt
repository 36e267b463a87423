/*
 * Names four inbox actions: creating, reading, replying to and deleting.
 */
package io.wondrous.sns.data.events.model

enum class InboxAction {
    CREATED,
    READ,
    REPLY,
    DELETED
}
