/*
 * Kinds of failure that a gift send can report.
 */
package io.wondrous.sns.conversation

enum class GiftErrorType {
    GIFTER_LOCKED,
    RECIPIENT_LOCKED,
    RATE_LIMITED
}
